package co.lanletra.metadata.rdbms.table;

import co.lanletra.metadata.rdbms.annotation.Retrieve;

import java.io.Serializable;

/**
 * Best Row Identifier.
 * 
 */
public class BestRowIdentifier implements Serializable
{
    /**
     * Pins the serialized form; changing, adding or removing fields without keeping this value
     * compatible breaks deserialization of rows stored earlier. Each field is filled from the
     * result column named in its Retrieve label, so the label must match the JDBC column exactly.
     */
    private static final long serialVersionUID = -6733770602373723371L;

    /**
     * SCOPE =&gt; actual scope of result
     * <ul>
     * <li>bestRowTemporary - very temporary, while using row
     * <li>bestRowTransaction - valid for remainder of current transaction
     * <li>bestRowSession - valid for remainder of current session
     * </ul>
     */
    @Retrieve(label = "SCOPE")
    private short scope;

    /**
     * COLUMN_NAME =&gt; column name
     */
    @Retrieve(label = "COLUMN_NAME")
    private String columnName;

    /**
     * DATA_TYPE =&gt; SQL data type from java.sql.Types
     */
    @Retrieve(label = "DATA_TYPE")
    private int dataType;

    /**
     * TYPE_NAME =&gt; Data source dependent type name, for a UDT the type name is
     * fully qualified
     */
    @Retrieve(label = "TYPE_NAME")
    private String typeName;

    /**
     * COLUMN_SIZE =&gt; precision
     */
    @Retrieve(label = "COLUMN_SIZE")
    private int columnSize;

    /**
     * BUFFER_LENGTH =&gt; not used
     */
    @Retrieve(label = "BUFFER_LENGTH", unused = true)
    private Integer bufferLength;

    /**
     * DECIMAL_DIGITS =&gt; scale - Null is returned for data types where DECIMAL_DIGITS
     * is not applicable.
     */
    @Retrieve(label = "DECIMAL_DIGITS", nillable = true)
    private Short decimalDigits;

    /**
     * PSEUDO_COLUMN =&gt; is this a pseudo column like an Oracle ROWID
     * <ul>
     * <li>bestRowUnknown - may or may not be pseudo column
     * <li>bestRowNotPseudo - is NOT a pseudo column
     * <li>bestRowPseudo - is a pseudo column
     * </ul>
     */
    @Retrieve(label = "PSEUDO_COLUMN")
    private short pseudoColumn;
}
