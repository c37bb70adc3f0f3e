/*
 * Spring Data JPA repository for data source rows keyed by a Long id, adding lookups by data
 * source key and by application name alongside specification queries.
 */
package co.lanletra.datasource.repository;

import co.lanletra.datasource.model.entity.DataSourceEntity;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

/**
 * @Description: 数据源仓库
 */
public interface DatasourceRepository extends JpaRepository<DataSourceEntity, Long>, JpaSpecificationExecutor<DataSourceEntity> {

    DataSourceEntity findByDatasourceKey(String datasourceKey);

    List<DataSourceEntity> findByAppName(String appName);

}
