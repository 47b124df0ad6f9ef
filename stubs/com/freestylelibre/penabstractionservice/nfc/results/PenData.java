// Stand-in for the insulin pen service SDK (not served by any registry): one pen as a scan reads
// it: its name (the pen's serial as the pen reports it), its insulin type id, its model and its
// doses' times.
package com.freestylelibre.penabstractionservice.nfc.results;

import java.io.Serializable;
import java.util.ArrayList;

public class PenData implements Serializable {
    public final String name;
    public final int typeId;
    public String model;
    public final ArrayList<String> doses = new ArrayList<>();

    public PenData(String name, int typeId) {
        this.name = name;
        this.typeId = typeId;
    }
}
