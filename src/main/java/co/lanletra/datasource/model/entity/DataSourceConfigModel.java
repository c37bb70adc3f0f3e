package co.lanletra.datasource.model.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * The JSON body of a new data source, as the add endpoint documents its fields.
 */
@Data
public class DataSourceConfigModel implements Serializable {

    private String name;

    private String appName;

    private String userName;

    private String password;

    private String url;

    private String dataSourceDesc;

    /**
     * A lowercase type name such as "mysql"; an add fails when the url names another type.
     */
    private String dbType;

}
