/*
 * Stores a CarbohydrateUnit in an INTEGER column through ORMLite. javaToSqlArg writes the unit's
 * serialized number, and sqlArgToJava turns the column's value back into a unit through
 * deserializeValue.
 */
package unnamed;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.IntegerObjectType;
import com.torvodor.app.types.CarbohydrateUnit;

/**
 * Stores a CarbohydrateUnit as its serialized number.
 */
public final class CarbohydrateUnitPersister extends IntegerObjectType {
    /**
     * The one shared instance, handed out by getSingleton, since the constructor is private.
     */
    private static final CarbohydrateUnitPersister SINGLETON = new CarbohydrateUnitPersister();

    private CarbohydrateUnitPersister() {
        super(SqlType.INTEGER, new Class<?>[0]);
    }

    public static CarbohydrateUnitPersister getSingleton() {
        return SINGLETON;
    }

    @Override
    public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
        return ((CarbohydrateUnit) javaObject).getSerializedValue();
    }

    @Override
    public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) {
        // The raw column value must be an Integer, because it is cast before it is deserialized.
        return CarbohydrateUnit.deserializeValue((Integer) sqlArg);
    }
}
