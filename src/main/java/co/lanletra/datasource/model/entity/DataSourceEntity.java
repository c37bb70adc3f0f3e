/*
 * Maps one data source's connection details to the datasource_info table as a JPA entity. Lombok
 * generates accessors, and its setters return the entity so calls can chain.
 */
package co.lanletra.datasource.model.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.experimental.Accessors;

@Entity
@Table(name = "datasource_info")
@Data
@Accessors(chain = true)
public class DataSourceEntity implements Serializable {


    /**
     * The database assigns this key through an identity column on insert, so it stays null until
     * the entity is persisted.
     */
    @Id
    @Column(name = "id_datasource_info")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long idDatasourceInfo;

    private String datasourceName;

    private String appName;

    private String userName;

    private String datasourcePasswd;

    private String dbType;

    private String dataSourceDesc;

    private String datasourceUrl;

    private String datasourceKey;

}
