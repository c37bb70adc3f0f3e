/*
 * Holds one table's metadata: each Retrieve label names the result column a plain field is read
 * from, and nillable marks the ones that may come back null. The lists of columns, primary keys,
 * imported keys and fk strings have no label. The chained setters return the table, so calls can
 * be strung together.
 */
package co.lanletra.metadata.rdbms.table;

import co.lanletra.metadata.rdbms.annotation.Retrieve;
import co.lanletra.metadata.rdbms.column.Column;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

/**
 * 表信息, filled from the JDBC getTables result columns.
 */
@Data
@Accessors(chain = true)
public class Table implements Serializable {

    /**
     * A fixed serial version keeps stored serialized tables readable after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = -2254398712650126683L;

    /** 表类别 */
    @Retrieve(label = "TABLE_CAT", nillable = true)
    private String tableCat;

    /** 表Schema */
    @Retrieve(label = "TABLE_SCHEM", nillable = true)
    private String tableSchem;

    /** 表名 */
    @Retrieve(label = "TABLE_NAME")
    private String tableName;

    /** 表类型 */
    @Retrieve(label = "TABLE_TYPE")
    private String tableType;

    /** 注释 */
    @Retrieve(label = "REMARKS", nillable = true)
    private String remarks;

    /** 字段信息 */
    private List<Column> columns;

    /** 主键信息 */
    private List<PrimaryKey> primaryKeys;

    /** 外键信息 */
    private List<TableKey> importedKeys;

    /** 外键, "pkTable::pkColumn::fkColumn" */
    private List<String> fk;
}
