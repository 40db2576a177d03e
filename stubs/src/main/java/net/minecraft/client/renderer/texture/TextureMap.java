// Stand-in for Minecraft's TextureMap: registers block or item icons, looking each png up on the classpath.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.IIcon;
import net.minecraft.util.ResourceLocation;

public class TextureMap implements IIconRegister {

    private final String folder;
    private final TextureManager textures;

    /** folder: "blocks" or "items". */
    public TextureMap(String folder, TextureManager textures) {
        this.folder = folder;
        this.textures = textures;
    }

    @Override
    public IIcon func_94245_a(String name) {
        ResourceLocation icon = new ResourceLocation(name);
        textures.load(new ResourceLocation(icon.func_110624_b(),
                "textures/" + folder + "/" + icon.func_110623_a() + ".png"));
        return () -> name;
    }
}
