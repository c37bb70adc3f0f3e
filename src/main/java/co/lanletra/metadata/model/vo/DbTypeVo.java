/*
 * Serializable value pair of a database type and its code, with Lombok-generated accessors.
 */
package co.lanletra.metadata.model.vo;

import io.swagger.annotations.ApiModel;
import lombok.Data;

import java.io.Serializable;

@ApiModel(value = "数据库类型")
@Data
public class DbTypeVo implements Serializable {

    private String dbType;

    private String dbCode;
}
