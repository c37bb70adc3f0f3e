package co.lanletra.metadata.rdbms.table;

import co.lanletra.metadata.rdbms.annotation.Retrieve;

import java.io.Serializable;

/**
 * MetaData Version Column entity
 * 
 */
public class VersionColumn implements Serializable {

    private static final long serialVersionUID = 3587959398829593292L;

    /**
     * This is a boxed Short, as the column is unused and drivers may return SQL NULL for it.
     */
    @Retrieve(label = "SCOPE", unused = true)
    private Short             scope;
    @Retrieve(label = "COLUMN_NAME")
    private String            columnName;
    @Retrieve(label = "DATA_TYPE")
    private int               dataType;
    @Retrieve(label = "TYPE_NAME")
    private String            typeName;
    @Retrieve(label = "COLUMN_SIZE")
    private int               columnSize;
    @Retrieve(label = "BUFFER_LENGTH")
    private int               bufferLength;
    /**
     * This is a boxed Short so that a SQL NULL in this column stays null instead of becoming 0.
     */
    @Retrieve(label = "DECIMAL_DIGITS", nillable = true)
    private Short             decimalDigits;
    @Retrieve(label = "PSEUDO_COLUMN")
    private short             pseudoColumn;

}
