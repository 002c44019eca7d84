// Stand-in.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.neoforged.neoforgespi.language.IModInfo;

public record ModList(List<ModContainer> mods) {
    /**
     * Empty until tests add mods, unlike NeoForge's list of loaded mods.
     */
    private static final ModList INSTANCE = new ModList(new ArrayList<>());
    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String modId) { return getModContainerById(modId).isPresent(); }
    public Optional<ModContainer> getModContainerById(String modId) {
        return mods.stream().filter(mod -> mod.getModId().equals(modId)).findFirst();
    }
    public List<IModInfo> getMods() { return mods.stream().map(ModContainer::getModInfo).toList(); }
}
