// Stand-in.
package net.neoforged.neoforgespi.language;

public record IModInfo(String getModId, String getDisplayName) {
}
