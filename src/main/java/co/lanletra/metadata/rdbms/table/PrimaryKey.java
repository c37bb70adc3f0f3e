package co.lanletra.metadata.rdbms.table;

import co.lanletra.metadata.rdbms.annotation.Retrieve;
import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * Primary Key
 * 
 */
@Data
@Accessors(chain = true)
@ToString
public class PrimaryKey implements Serializable
{
    /**
     * Fixed serial id for the serialized form. Lombok generates getters, setters returning this
     * for chaining, equals, hashCode and toString; keySeq is a boxed Short, so it can be null
     * before it is set, and a two-column key yields rows with keySeq 1 and 2.
     */
    private static final long serialVersionUID = 3159826510060898330L;

    /**
     * TABLE_CAT =&gt; table catalog
     */
    @Retrieve(label = "TABLE_CAT", nillable = true)
    private String tableCat;

    /**
     * TABLE_SCHEM =&gt; table schema
     */
    @Retrieve(label = "TABLE_SCHEM", nillable = true)
    private String tableSchem;

    /**
     * TABLE_NAME =&gt; table name
     */
    @Retrieve(label = "TABLE_NAME")
    private String tableName;

    /**
     * COLUMN_NAME =&gt; column name
     */
    @Retrieve(label = "COLUMN_NAME")
    private String columnName;

    /**
     * KEY_SEQ =&gt; sequence number within a primary key( a value of 1 represents the
     * first column of the primary key, a value of 2 would represent the second column
     * within the primary key).
     */
    @Retrieve(label = "KEY_SEQ")
    private Short keySeq;

    /**
     * PK_NAME =&gt; primary key name (may be <code>null</code>).
     */
    @Retrieve(label = "PK_NAME", nillable = true)
    private String pkName;
}
