// Stand-in for Forge's RegistryObject (see README): looks its entry up in the registry once it is registered.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final ResourceKey<?> registryKey;

    RegistryObject(ResourceLocation id, ResourceKey<?> registryKey) {
        this.id = id;
        this.registryKey = registryKey;
    }

    @Override
    public T get() {
        return Objects.requireNonNull(Registry.<T>of(registryKey).get(id), () -> "Registry Object not present: " + id);
    }
}
