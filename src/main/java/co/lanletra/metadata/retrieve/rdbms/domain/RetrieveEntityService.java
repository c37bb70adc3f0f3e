package co.lanletra.metadata.retrieve.rdbms.domain;

import co.lanletra.metadata.exception.RetrieveMetaDataException;
import co.lanletra.metadata.rdbms.annotation.Retrieve;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.NumberUtils;

/**
 * Retrieve RDBMSMetaData Entity Service
 * 
 */
public class RetrieveEntityService {

    private final static Logger log = LoggerFactory.getLogger(RetrieveEntityService.class);

    /**
     * Adds one new entity per remaining row, starting from the cursor's current position, to the
     * caller's list, and returns that same list. On an empty result set the list is returned
     * unchanged. A SQL or reflection failure is rethrown as RetrieveMetaDataException, and any
     * entities already added stay in the list.
     */
    public static <T> List<? super T> retrieve(ResultSet resultSet, final Class<T> entityClass,
            List<? super T> entityList) {
        try {
            while (resultSet.next()) {
                // This needs an accessible no-argument constructor; without one, a
                // ReflectiveOperationException is wrapped by the catch below.
                T theEntity = entityClass.newInstance();
                entityList.add(retrieveEntity(resultSet, entityClass, theEntity));
            }
            return entityList;
        } catch (SQLException | ReflectiveOperationException e) {
            throw new RetrieveMetaDataException("---Retieve metadata error", e);
        }
    }

    /**
     * retieve entity from resultSet
     * 
     * @param resultSet
     * @param entityClass
     * @param theEntity
     * @return
     * @throws SQLException
     * @throws ReflectiveOperationException 
     */
    private static <T> T retrieveEntity(ResultSet resultSet, Class<T> entityClass, T theEntity)
            throws SQLException, ReflectiveOperationException {
        // Every annotated field is read from the current row, so a label that is missing from the
        // result set fails the whole retrieve.
        for (Map.Entry<Field, Retrieve> fieldRetrieve : loopRetrieveAnnotationFields(entityClass).entrySet()) {
            Field onefield = fieldRetrieve.getKey();
            setfieldValue(onefield, theEntity, resultSet, fieldRetrieve.getValue().label());
        }
        return theEntity;
    }

    /**
     * This is a per-class cache of annotated fields that are already made accessible. It is a
     * ConcurrentHashMap, so concurrent first calls for the same class may both compute, and either
     * put leaves the same fields.
     */
    private final static transient Map<Class<?>, Map<Field, Retrieve>> retrieveFieldMap = new ConcurrentHashMap<>();

    private static Map<Field, Retrieve> loopRetrieveAnnotationFields(Class<?> entityClass) {
        Map<Field, Retrieve> fieldAnnotationRetrieveMap = retrieveFieldMap.get(entityClass);
        if (fieldAnnotationRetrieveMap == null) {
            // Superclass fields are included. Subclass fields are added first, so a field found on
            // both levels keeps the subclass's annotation.
            fieldAnnotationRetrieveMap = loopfieldsAnnotation(entityClass, Retrieve.class, new ConcurrentHashMap<>());
            for (Field field : fieldAnnotationRetrieveMap.keySet()) {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
            }
            retrieveFieldMap.put(entityClass, fieldAnnotationRetrieveMap);
        }

        return fieldAnnotationRetrieveMap;
    }

    private static <T extends Annotation> Map<Field, T> loopfieldsAnnotation(final Class<?> klass, final Class<T> type,
            final Map<Field, T> map) {
        for (Field field : klass.getDeclaredFields()) {
            T value = field.getAnnotation(type);
            if (value != null) {
                map.put(field, value);
            }
        }
        Class<?> superclass = klass.getSuperclass();
        // The recursion stops at Object, whose superclass is null.
        return superclass == null ? map : loopfieldsAnnotation(superclass, type, map);
    }

    private static void setfieldValue(Field field, final Object obj, final ResultSet results, final String label)
            throws SQLException, ReflectiveOperationException {
        Class<?> type = field.getType();
        Object value = getResultSetValue(type, results, label);
        // If the returned value is null and the field is primitive, Field.set throws
        // IllegalArgumentException, which is not wrapped by retrieve's catch.
        field.set(obj, value);
    }

    /**
     * Retrieve a JDBC column value from a ResultSet, using the specified value type.
     * <p>Uses the specifically typed ResultSet accessor methods, falling back to
     * {@link #getResultSetValue(ResultSet, String)} for unknown types.
     * <p>Note that the returned value may not be assignable to the specified
     * required type, in case of an unknown type. Calling code needs to deal
     * with this case appropriately, e.g. throwing a corresponding exception.
     * @param requiredType the required value type (may be {@code null})
     * @param rs the ResultSet holding the data
     * @param label the column label to retrieve
     * @return the value object
     * @throws SQLException if thrown by the JDBC API
     */
    private static Object getResultSetValue(Class<?> requiredType, final ResultSet rs, final String label)
            throws SQLException {
        if (requiredType == null) {
            return getResultSetValue(rs, label);
        }

        // This initial value is overwritten in every branch that reaches the wasNull check below.
        Object value = rs.getObject(label);

        // The branches that return directly pass the accessor's own null through. Only the
        // primitive and wrapper branches depend on the wasNull check below.
        if (String.class == requiredType) {
            return rs.getString(label);
        } else if (boolean.class == requiredType || Boolean.class == requiredType) {
            value = rs.getBoolean(label);
        } else if (byte.class == requiredType || Byte.class == requiredType) {
            value = rs.getByte(label);
        } else if (short.class == requiredType || Short.class == requiredType) {
            value = rs.getShort(label);
        } else if (int.class == requiredType || Integer.class == requiredType) {
            value = rs.getInt(label);
        } else if (long.class == requiredType || Long.class == requiredType) {
            value = rs.getLong(label);
        } else if (float.class == requiredType || Float.class == requiredType) {
            value = rs.getFloat(label);
        } else if (double.class == requiredType || Double.class == requiredType ||
                Number.class == requiredType) {
            // Number is read as a double, so a Number field receives a Double even for integer
            // columns.
            value = rs.getDouble(label);
        } else if (BigDecimal.class == requiredType) {
            return rs.getBigDecimal(label);
        } else if (java.sql.Date.class == requiredType) {
            return rs.getDate(label);
        } else if (java.sql.Time.class == requiredType) {
            return rs.getTime(label);
        } else if (java.sql.Timestamp.class == requiredType || java.util.Date.class == requiredType) {
            // java.util.Date fields receive a Timestamp, which is a subclass of java.util.Date, so
            // the assignment still works.
            return rs.getTimestamp(label);
        } else if (byte[].class == requiredType) {
            return rs.getBytes(label);
        } else if (Blob.class == requiredType) {
            return rs.getBlob(label);
        } else if (Clob.class == requiredType) {
            return rs.getClob(label);
        } else if (requiredType.isEnum()) {
            // Enums can either be represented through a String or an enum index value:
            // leave enum type conversion up to the caller
            // but make sure that we return nothing other than a String or an Integer.
            Object obj = rs.getObject(label);
            if (obj instanceof String) {
                return obj;
            } else if (obj instanceof Number) {
                // Defensively convert any Number to an Integer for use as index
                return NumberUtils.convertNumberToTargetClass((Number) obj, Integer.class);
            } else {
                // Any other representation: fall back to its String form
                return rs.getString(label);
            }
        } else {
            // Some unknown type desired -> rely on getObject.
            try {
                // If this throws, the fallbacks below try the java.time simple names first and
                // then use untyped getObject. The result may not be assignable to requiredType, in
                // which case Field.set fails.
                return rs.getObject(label, requiredType);
            } catch (AbstractMethodError err) {
                log.debug("JDBC driver does not implement JDBC 4.1 'getObject(int, Class)' method", err);
            } catch (SQLFeatureNotSupportedException ex) {
                log.debug("JDBC driver does not support JDBC 4.1 'getObject(int, Class)' method", ex);
            } catch (SQLException ex) {
                log.debug("JDBC driver has limited support for JDBC 4.1 'getObject(int, Class)' method", ex);
            }

            // Corresponding SQL types for date/time types matched by simple name, left up
            // to the caller to convert them.
            String typeName = requiredType.getSimpleName();
            if ("LocalDate".equals(typeName)) {
                return rs.getDate(label);
            } else if ("LocalTime".equals(typeName)) {
                return rs.getTime(label);
            } else if ("LocalDateTime".equals(typeName)) {
                return rs.getTimestamp(label);
            }

            // Fall back to getObject without type specification...
            return getResultSetValue(rs, label);
        }

        // Primitive getters return 0 or false for SQL NULL, so wasNull must be checked right after
        // the getter to map such values back to null.
        return (rs.wasNull() ? null : value);
    }

    /**
     * Retrieve a JDBC column value from a ResultSet, using the most appropriate
     * value type. The returned value should be a detached value object, not having
     * any ties to the active ResultSet: in particular, it should not be a Blob or
     * Clob object but rather a byte array respectively String representation.
     * <p>In case of Blob or Clob, preconverts to <code>byte[]</code> or
     * <code>String</code>, respectively; Oracle timestamp/date objects and
     * <code>java.sql.Date</code> are re-read as timestamp or date.
     * In all other cases, simply uses the column object.
     * @param rs the ResultSet holding the data
     * @param label the column label to retrieve
     * @return the value object
     * @throws SQLException if thrown by the JDBC API
     */
    private static Object getResultSetValue(ResultSet rs, String label) throws SQLException {
        // This untyped path is used when no type is given, and it is also the last resort for
        // unknown types.
        Object obj = rs.getObject(label);
        String className = null;
        if (obj != null) {
            className = obj.getClass().getName();
        }
        if (obj instanceof Blob) {
            Blob blob = (Blob) obj;
            // The length is cast to int, so LOBs larger than Integer.MAX_VALUE cannot be read in
            // full. Position 1 is the first byte or character in JDBC LOB indexing.
            obj = blob.getBytes(1, (int) blob.length());
        } else if (obj instanceof Clob) {
            Clob clob = (Clob) obj;
            obj = clob.getSubString(1, (int) clob.length());
        } else if ("oracle.sql.TIMESTAMP".equals(className) || "oracle.sql.TIMESTAMPTZ".equals(className)) {
            obj = rs.getTimestamp(label);
        } else if (className != null && className.startsWith("oracle.sql.DATE")) {
            // The column's declared class, not the value's, tells whether the DATE holds a time of day.
            String metaDataClassName = rs.getMetaData().getColumnClassName(rs.findColumn(label));
            if ("java.sql.Timestamp".equals(metaDataClassName) || "oracle.sql.TIMESTAMP".equals(metaDataClassName)) {
                obj = rs.getTimestamp(label);
            } else {
                obj = rs.getDate(label);
            }
        } else if (obj instanceof java.sql.Date) {
            // java.sql.Date values are read again as Timestamp, so the untyped path returns a
            // Timestamp for date columns.
            obj = rs.getTimestamp(label);
        }
        return obj;
    }
}
