package co.lanletra.metadata.rdbms.table;

import co.lanletra.metadata.rdbms.annotation.Retrieve;

import java.io.Serializable;

/**
 * Super Table
 * <p>
 * NOTE: Supertables appear as child tables in the database meaning that the column
 * information for the supertable is retrieved on the child's catalog query.
 * 
 */
public class SuperTable implements Serializable
{
    /**
     * Fixed serial id for the serialized form. Only catalog and schema are nillable; table and
     * supertable names are expected on every row.
     */
    private static final long serialVersionUID = -302335602056528563L;

    /**
     * TABLE_CAT =&gt; the type's catalog (may be <code>null</code>).
     */
    @Retrieve(label = "TABLE_CAT", nillable = true)
    private String tableCat;

    /**
     * TABLE_SCHEM =&gt; type's schema (may be <code>null</code>).
     */
    @Retrieve(label = "TABLE_SCHEM", nillable = true)
    private String tableSchem;

    /**
     * TABLE_NAME =&gt; type name.
     */
    @Retrieve(label = "TABLE_NAME")
    private String tableName;

    /**
     * SUPERTABLE_NAME =&gt; the direct super type's name.
     */
    @Retrieve(label = "SUPERTABLE_NAME")
    private String supertableName;
}
