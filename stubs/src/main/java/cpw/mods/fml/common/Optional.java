// Stand-in for FML's Optional annotations; the mods named are always present here, so nothing is stripped.
package cpw.mods.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

public final class Optional {

    private Optional() {
    }

    @Target(ElementType.TYPE)
    public @interface Interface {
        String iface();

        String modid();

        boolean striprefs() default false;
    }

    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    public @interface Method {
        String modid();
    }
}
