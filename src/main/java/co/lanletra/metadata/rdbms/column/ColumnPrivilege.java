/*
 * Column privilege record whose Retrieve labels match the columns of a JDBC
 * DatabaseMetaData.getColumnPrivileges result set; catalog, schema, grantor and grantability are
 * marked nillable.
 */
package co.lanletra.metadata.rdbms.column;

import co.lanletra.metadata.rdbms.annotation.Retrieve;

import java.io.Serializable;

/**
 * 字段权限信息
 */
public class ColumnPrivilege implements Serializable {
   /**
    * Fixed serialization id keeps stored instances readable after recompiling, as long as the
    * fields stay compatible.
    */
   private static final long serialVersionUID = 4384654744147773380L;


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

   /** 授予者 */
   @Retrieve(label = "GRANTOR", nillable = true)
   private String grantor;

   /** 被授予者 */
   @Retrieve(label = "GRANTEE")
   private String grantee;

   /** 权限名称 */
   @Retrieve(label = "PRIVILEGE")
   private String privilege;

   /** 是否可授予 */
   @Retrieve(label = "IS_GRANTABLE", nillable = true)
   private String isGrantable;
}
