package unnamed;

/** Shows the next agreement that is still to be accepted. */
public interface NextAgreementAction {
}
