package unnamed;

/** Maps one input, such as a database or a cursor, to a result. */
public interface RowMapper {
    Object apply(Object input);
}
