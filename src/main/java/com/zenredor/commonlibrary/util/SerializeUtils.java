/*
 * Round-trips an object graph through an in-memory serialized stream to obtain an independent
 * copy.
 */
package com.zenredor.commonlibrary.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Copies through Java serialization.
 */
public class SerializeUtils {

    private SerializeUtils() {
    }

    /**
     * A deep copy of a Serializable object graph.
     */
    public static Object deepCopy(Object source) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(source);
            // Closing before toByteArray flushes the stream's buffered data into the byte array.
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            // Every object reachable from source must be Serializable; transient fields come back
            // at their default values and a null source yields null. The result is Object, so
            // callers cast it.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException("Object is not deep-copyable: " + e, e);
        }
    }
}
