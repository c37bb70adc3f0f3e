package co.lanletra.metadata.rdbms.column;

import co.lanletra.metadata.rdbms.annotation.Retrieve;
import lombok.Data;

import java.io.Serializable;

/**
 * 字段信息
 */
@Data
public class Column implements Serializable {
   /**
    * Labels follow the JDBC getColumns result columns; numbers are boxed, since the driver may
    * return NULL for them.
    */
   private static final long serialVersionUID = -5094513867451627826L;

   /** 表类别 */
   @Retrieve(label = "TABLE_CAT", nillable = true)
   private String tableCat;

   /** 表Schema */
   @Retrieve(label = "TABLE_SCHEM", nillable = true)
   private String tableSchem;

   /** 表名 */
   @Retrieve(label = "TABLE_NAME")
   private String tableName;

   /** 字段名 */
   @Retrieve(label = "COLUMN_NAME")
   private String columnName;

   /** SQL类型 */
   @Retrieve(label = "DATA_TYPE")
   private Integer dataType;

   /** 类型名称 */
   @Retrieve(label = "TYPE_NAME")
   private String typeName;

   /** 字段大小 */
   @Retrieve(label = "COLUMN_SIZE", nillable = true)
   private Integer columnSize;

   /** 小数点位数 */
   @Retrieve(label = "DECIMAL_DIGITS", nillable = true)
   private Integer decimalDigits;

   /** 可空值 */
   @Retrieve(label = "NULLABLE")
   private Integer nullable;

   /** 注释 */
   @Retrieve(label = "REMARKS", nillable = true)
   private String remarks;

   /** Default */
   @Retrieve(label = "COLUMN_DEF", nillable = true)
   private String columnDef;

   /** 字段顺序 */
   @Retrieve(label = "ORDINAL_POSITION")
   private Integer ordinalPosition;

   /** 可空值 */
   @Retrieve(label = "IS_NULLABLE")
   private String isNullable;

   /** 是否自增 */
   @Retrieve(label = "IS_AUTOINCREMENT")
   private String isAutoincrement;
}
