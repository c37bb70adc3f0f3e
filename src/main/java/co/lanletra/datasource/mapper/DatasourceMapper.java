/*
 * MyBatis mapper with two statements that each take a parameter map: one returns a list of
 * DataSourceEntity rows, the other an int count.
 */
package co.lanletra.datasource.mapper;

import co.lanletra.datasource.model.entity.DataSourceEntity;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface DatasourceMapper {

    /**
     * queryList
     *
     * @param params
     * @return
     */
    List<DataSourceEntity> findList(Map<String, Object> params);

    /**
     * countSource
     *
     * @param params
     * @return
     */
    int countSource(Map<String, Object> params);

}
