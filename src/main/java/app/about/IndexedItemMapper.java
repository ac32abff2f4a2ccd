/*
 * Turns a list index into a value by looking up the item at that index and passing it to the
 * stored mapper; an index outside the list throws from List.get.
 */
package app.about;

import java.util.List;

public final class IndexedItemMapper extends qf.Lambda implements pf.Function1 {
    public final pf.Function1 $mapper;
    public final List $items;

    public IndexedItemMapper(List list, NullResultFunction mapper) {
        super(1);
        this.$mapper = mapper;
        this.$items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.$mapper.invoke(this.$items.get(((Number) obj).intValue()));
    }
}
