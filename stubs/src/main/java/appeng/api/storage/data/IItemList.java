// Stand-in for AE2's IItemList.
package appeng.api.storage.data;

public interface IItemList<T> extends Iterable<T> {

    T findPrecise(T stack);
}
