package co.lanletra.metadata.model.vo;

import co.lanletra.metadata.rdbms.schema.Schema;
import io.swagger.annotations.ApiModel;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * One table of a catalog of a data source.
 */
@ApiModel(value = "数据库表")
@Data
public class CatalogVo implements Serializable {

    private String datasourceKey;

    private String dbName;

    private List<Schema> schemas;

    /**
     * One CatalogVo per table, so the all-catalogs answer repeats datasourceKey and dbName on each
     * row.
     */
    private String tableName;
}
