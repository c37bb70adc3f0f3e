/*
 * Chain-setter bean for one schema, grouping its functions, procedures, tables and user-defined
 * types; only the catalog and schema names carry Retrieve labels, which match a JDBC
 * DatabaseMetaData.getSchemas result set.
 */
package co.lanletra.metadata.rdbms.schema;

import co.lanletra.metadata.rdbms.annotation.Retrieve;
import co.lanletra.metadata.rdbms.function.Function;
import co.lanletra.metadata.rdbms.function.Procedure;
import co.lanletra.metadata.rdbms.table.Table;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

/**
 * Lombok Data also generates accessors for the package-private virtual flag; being a Boolean, it
 * stays null until set.
 */
@Data
@Accessors(chain = true)
public class Schema implements Serializable {

    private static final long serialVersionUID = 7457236468401244963L;

    /**
     * 是否Virtual schema.
     */
    Boolean virtual;

    /**
     * 目录名
     */
    @Retrieve(label = "TABLE_CATALOG", nillable = true)
    private String catalogName;

    /**
     * schema名
     */
    @Retrieve(label = "TABLE_SCHEM")
    private String schemaName;

    /**
     * 功能信息
     */
    private List<Function> functions;

    /**
     * 程序信息
     */
    private List<Procedure> procedures;

    /**
     * 表信息
     */
    private List<Table> tables;

    /**
     * 自定义类型信息
     */
    private List<UserDefinedType> userDefinedTypes;
}
