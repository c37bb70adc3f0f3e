/*
 * Attribute record for a user-defined type, with Retrieve labels matching a JDBC
 * DatabaseMetaData.getAttributes result set. Primitive int fields such as DATA_TYPE and ATTR_SIZE
 * cannot represent null, while DECIMAL_DIGITS, SQL_DATA_TYPE, SQL_DATETIME_SUB and
 * SOURCE_DATA_TYPE use boxed Integer or Short and can. SQL_DATA_TYPE and SQL_DATETIME_SUB are
 * marked unused, and TYPE_CAT, TYPE_SCHEM, REMARKS, ATTR_DEF and SOURCE_DATA_TYPE nillable.
 * IS_NULLABLE is kept as text next to the numeric NULLABLE code, and ORDINAL_POSITION holds the
 * attribute's position within the type.
 */
package co.lanletra.metadata.rdbms.schema;

import co.lanletra.metadata.rdbms.annotation.Retrieve;

import java.io.Serializable;

/**
 * 字段属性
 *
 */
public class Attribute implements Serializable {
   /**
    * Fixed serialization id keeps serialized instances readable across recompiles while the fields
    * stay compatible.
    */
   private static final long serialVersionUID = 4555190007114217973L;
   /** 类別 */
   @Retrieve(label = "TYPE_CAT", nillable = true)
   private String typeCat;

   /** schema */
   @Retrieve(label = "TYPE_SCHEM", nillable = true)
   private String typeSchem;

   /** 类型名称 */
   @Retrieve(label = "TYPE_NAME")
   private String typeName;

   /** 字段名称 */
   @Retrieve(label = "ATTR_NAME")
   private String attrName;

   /** SQL类型 */
   @Retrieve(label = "DATA_TYPE")
   private int dataType;

   /** 字段类型名称 */
   @Retrieve(label = "ATTR_TYPE_NAME")
   private String attrTypeName;

   /** 实际长度 */
   @Retrieve(label = "ATTR_SIZE")
   private int attrSize;

   /** 小数点位数 */
   @Retrieve(label = "DECIMAL_DIGITS")
   private Integer decimalDigits;

   /** 资料对象的字段建置基数 */
   @Retrieve(label = "NUM_PREC_RADIX")
   private int numPrecRadix;

   /** 可空值 */
   @Retrieve(label = "NULLABLE")
   private int nullable;

   /** 注释 */
   @Retrieve(label = "REMARKS", nillable = true)
   private String remarks;

   /** Default */
   @Retrieve(label = "ATTR_DEF", nillable = true)
   private String attrDef;

   /** 未使用SQLDATATYPE */
   @Retrieve(label = "SQL_DATA_TYPE", unused = true)
   private Integer sqlDataType;

   /** 未使用SQL_DATETIME_SUB */
   @Retrieve(label = "SQL_DATETIME_SUB", unused = true)
   private Integer sqlDatetimeSub;

   /** 字符最大字节数 */
   @Retrieve(label = "CHAR_OCTET_LENGTH")
   private int charOctetLength;

   /** 字段顺序 */
   @Retrieve(label = "ORDINAL_POSITION")
   private int ordinalPosition;

   /** 可空值 */
   @Retrieve(label = "IS_NULLABLE")
   private String isNullable;

   /** 来源 */
   @Retrieve(label = "SOURCE_DATA_TYPE", nillable = true)
   private Short sourceDataType;
}
