/*
 * Declares the two metadata queries a mod exposes: its id and its name.
 */
package net.brasanix.asterion.nativeapi.loader.api.metadata;

public interface ModMetadata {
    String getId();

    String getName();
}
