/*
 * Unchecked exception for metadata retrieval failures; MetadataExceptionHandler turns its message
 * into a failure Result, so callers need not declare it.
 */
package co.lanletra.metadata.exception;

/**
 * 描述: 遇到异常
 *
 */

public class RetrieveMetaDataException extends RuntimeException {
    private static final long serialVersionUID = 3155671672851969176L;

    public RetrieveMetaDataException(String message, Throwable cause) {
        super(message, cause);
    }

    public RetrieveMetaDataException(String message) {
        super(message);
    }

    public RetrieveMetaDataException(Throwable cause) {
        super(cause);
    }
}
