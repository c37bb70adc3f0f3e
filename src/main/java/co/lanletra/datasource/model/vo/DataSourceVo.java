/*
 * View object with the same data source fields as the entity but no persistence mapping; its
 * setters chain by returning the object.
 */
package co.lanletra.datasource.model.vo;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from all nine fields.
 */
@Data
@Accessors(chain = true)
public class DataSourceVo implements Serializable {

    /**
     * id_datasource_info
     */
    private Long idDatasourceInfo;

    /**
     * 数据源名称
     */
    private String datasourceName;

    /**
     * 应用名称
     */
    private String appName;

    /**
     * 账号
     */
    private String userName;


    /**
     * 密码
     */
    private String datasourcePasswd;


    /**
     * 数据库类型
     */
    private String dbType;

    /**
     * 数据源描述
     */
    private String dataSourceDesc;


    /**
     * 地址URL
     */
    private String datasourceUrl;


    /**
     * 数据源 key
     */
    private String datasourceKey;

}
