package co.lanletra.datasource;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * What DataSourceFactory pools a connection by: one registered source under its key.
 */
@Data
@Accessors(chain = true)
public class DataSourceProperty {

    /**
     * The key the source is registered under; DataSourceFactory pools one connection per key.
     */
    private String key;

    private String name;

    private String url;

    private String driverClassName;

    private String userName;

    private String password;

    private DatabaseType dbType;

    private String catalogName;

}
