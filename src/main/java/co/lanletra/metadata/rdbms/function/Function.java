/*
 * Function record whose Retrieve labels match the columns of a JDBC DatabaseMetaData.getFunctions
 * result set; only catalog and schema are marked nillable, and FUNCTION_TYPE is a primitive short.
 */
package co.lanletra.metadata.rdbms.function;

import co.lanletra.metadata.rdbms.annotation.Retrieve;

import java.io.Serializable;

/**
 * 功能信息
 *
 */
public class Function implements Serializable {
   /**
    * Fixed serialization id keeps serialized instances readable across recompiles while the fields
    * stay compatible.
    */
   private static final long serialVersionUID = -3318947900237453301L;

   /** 目录 */
   @Retrieve(label = "FUNCTION_CAT", nillable = true)
   private String functionCat;

   /** Schema */
   @Retrieve(label = "FUNCTION_SCHEM", nillable = true)
   private String functionSchem;

   /** 功能名称 */
   @Retrieve(label = "FUNCTION_NAME")
   private String functionName;

   /** 说明 */
   @Retrieve(label = "REMARKS")
   private String remarks;

   /** 功能类型 */
   @Retrieve(label = "FUNCTION_TYPE")
   private short functionType;

   /** 唯一名称 */
   @Retrieve(label = "SPECIFIC_NAME")
   private String specificName;
}
