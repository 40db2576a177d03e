// Stand-in for Thaumcraft 4's IAspectContainer: a block that holds essentia (a jar, a machine).
package thaumcraft.api.aspects;

public interface IAspectContainer {

    AspectList getAspects();

    void setAspects(AspectList aspects);

    boolean doesContainerAccept(Aspect tag);

    int addToContainer(Aspect tag, int amount);

    boolean takeFromContainer(Aspect tag, int amount);

    @Deprecated
    boolean takeFromContainer(AspectList aspects);

    boolean doesContainerContainAmount(Aspect tag, int amount);

    @Deprecated
    boolean doesContainerContain(AspectList aspects);

    int containerContains(Aspect tag);
}
