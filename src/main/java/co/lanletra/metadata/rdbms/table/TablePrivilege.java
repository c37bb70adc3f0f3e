/*
 * Holds one table privilege row, with each private field bound by its @Retrieve label to a result
 * column. No accessors are declared, so the fields are reached by reflection, as
 * RetrieveEntityService does after making them accessible.
 */
package co.lanletra.metadata.rdbms.table;

import co.lanletra.metadata.rdbms.annotation.Retrieve;

import java.io.Serializable;

/**
 * MetaData Table Privilege entity
 * 
 */
public class TablePrivilege implements Serializable {

    private static final long serialVersionUID = -1799954363648972203L;

    @Retrieve(label = "TABLE_CAT", nillable = true)
    private String            tableCat;
    @Retrieve(label = "TABLE_SCHEM", nillable = true)
    private String            tableSchem;
    @Retrieve(label = "TABLE_NAME")
    private String            tableName;
    @Retrieve(label = "GRANTOR", nillable = true)
    private String            grantor;
    @Retrieve(label = "GRANTEE")
    private String            grantee;
    @Retrieve(label = "PRIVILEGE")
    private String            privilege;
    /**
     * This is a String field, so RetrieveEntityService reads it with getString rather than
     * getBoolean.
     */
    @Retrieve(label = "IS_GRANTABLE", nillable = true)
    private String            isGrantable;
}
