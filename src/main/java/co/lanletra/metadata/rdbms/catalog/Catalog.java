/*
 * Chain-setter bean holding one catalog with its schemas and tables, tagged with the data source
 * key it came from.
 */
package co.lanletra.metadata.rdbms.catalog;

import co.lanletra.metadata.rdbms.annotation.Retrieve;
import co.lanletra.metadata.rdbms.schema.Schema;
import co.lanletra.metadata.rdbms.table.Table;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

/**
 * Accessors(chain = true) makes each Lombok setter return this, so calls can be strung together.
 */
@Data
@Accessors(chain = true)
public class Catalog implements Serializable {
    private static final long serialVersionUID = 6239185259128825953L;

    /**
     * 数据源
     */
    private String datasourceKey;

    /**
     * 目录
     */
    @Retrieve(label = "TABLE_CAT")
    private String catalogName;

    /**
     * Schema 信息
     */
    private List<Schema> schemas;

    /**
     * 表信息
     */
    private List<Table> tables;


}
