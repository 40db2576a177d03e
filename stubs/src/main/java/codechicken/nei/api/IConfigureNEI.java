// Stand-in for NEI's IConfigureNEI: a plug-in NEI finds by its class name (NEI*Config) and loads.
package codechicken.nei.api;

public interface IConfigureNEI {

    void loadConfig();

    String getName();

    String getVersion();
}
