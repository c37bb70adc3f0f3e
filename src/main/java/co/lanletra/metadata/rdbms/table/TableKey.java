/*
 * Holds one row that pairs a referenced primary-key column (catalog, schema, table, column) with
 * the foreign-key column that points at it. Lombok generates accessors, equals, hashCode and
 * toString, and chained setters return this. RetrieveEntityService fills the fields by reflection,
 * reading each one from the column its @Retrieve label names.
 */
package co.lanletra.metadata.rdbms.table;

import co.lanletra.metadata.rdbms.annotation.Retrieve;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * MetaData Table Keys entity
 * 
 */
@Data
@Accessors(chain = true)
public class TableKey implements Serializable {

    private static final long serialVersionUID = 6713872409315471232L;
    /**
     * The catalog and schema labels are flagged nillable, but the table and column names are not.
     */
    @Retrieve(label = "PKTABLE_CAT", nillable = true)
    private String            pktableCat;
    @Retrieve(label = "PKTABLE_SCHEM", nillable = true)
    private String            pktableSchem;
    @Retrieve(label = "PKTABLE_NAME")
    private String            pktableName;
    @Retrieve(label = "PKCOLUMN_NAME")
    private String            pkcolumnName;
    @Retrieve(label = "FKTABLE_CAT", nillable = true)
    private String            fktableCat;
    @Retrieve(label = "FKTABLE_SCHEM", nillable = true)
    private String            fktableSchem;
    @Retrieve(label = "FKTABLE_NAME")
    private String            fktableName;
    @Retrieve(label = "FKCOLUMN_NAME")
    private String            fkcolumnName;

}
