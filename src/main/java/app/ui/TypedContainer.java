/*
 * Packs several unrelated structures into one class: the constructor used, and for the int
 * constructor the kind value, decide what primary, secondary, entries and lookup hold, and each
 * method casts them to the layout it expects, so a method called on an instance built for another
 * layout fails at its cast or on a null field. The Context and ActionMode.Callback constructor
 * adapts ActionModeBase callbacks to a framework ActionMode.Callback, caching one adapter per mode
 * in entries and one menu wrapper per MenuBuilder in lookup. With kind 4, entries lists added
 * fragments, primary maps j keys to b1_2 managers and secondary holds saved Bundles. Other layouts
 * serve dependency ordering, animator registration, glyph tables and per-class schema caching.
 */
package app.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.util.Pools;
import androidx.emoji2.text.r_2;
import androidx.emoji2.text.x_2;
import androidx.fragment.app.b1_2;
import androidx.fragment.app.d0_2;
import androidx.fragment.app.w0_2;
import androidx.fragment.app.y0_2;

import anim.StateAnimation;

import com.bumptech.glide.c_2;

import emoji.GlyphMetadataList;

import io.realm.internal.OsSchemaInfo;
import io.realm.internal.c0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import model.ModelSource;

import node.NodeInfo;

import shape.TypeShape;

import solver.Variable;

import support.SupportHandle;

import text.NameBuilder;

// Shared storage whose fields serve a different role for each kind.
public final class TypedContainer implements SectionFragment {
    public Object primary;
    public Object secondary;
    public final Object entries;
    public Object lookup;
    /**
     * Fixed at construction; only toString reads it, so the other methods rely on the caller
     * having built the matching layout.
     */
    public final int kind;

    /**
     * Kinds 2, 7, 4 and 5 have their own branches; any other value gets three pools created with
     * 256 and a 32-element Variable array.
     */
    public TypedContainer(int kind) {
        this.kind = kind;
        if (kind != 2) {
            if (kind != 7) {
                if (kind != 4) {
                    if (kind != 5) {
                        this.primary = new Pools.SimplePool(256);
                        this.secondary = new Pools.SimplePool(256);
                        this.entries = new Pools.SimplePool(256);
                        this.lookup = new Variable[32];
                    } else {
                        this.primary = new ArrayMap();
                        this.secondary = new SparseArray();
                        this.entries = new LongSparseArray();
                        this.lookup = new ArrayMap();
                    }
                } else {
                    // lookup is left null here; removeActiveFragment reads it as a y0_2 for
                    // fragments with G set, so it has to be assigned directly before such a
                    // removal.
                    this.entries = new ArrayList();
                    this.primary = new HashMap();
                    this.secondary = new HashMap();
                }
            } else {
                // primary and secondary stay null; lookup is a d_2 built with this container, and
                // addAnimator registers that object as a listener on each animator.
                this.entries = new ArrayList();
                this.primary = null;
                this.secondary = null;
                this.lookup = new androidx.appcompat.widget.d_2(6, this);
            }
        } else {
            // lookup maps a node to the ArrayList of nodes it depends on, read by
            // topologicalVisit.
            this.primary = new Pools.SimplePool(10);
            this.lookup = new SimpleArrayMap();
            this.entries = new ArrayList();
            this.secondary = new HashSet();
        }
    }

    @Override
    public final boolean onActionItemClicked(ActionModeBase actionModeBase, MenuItem menuItem) {
        // Unlike menus, a new MenuItemWrapperICS is built on every click, and the cast requires
        // the incoming item to implement SupportMenuItem.
        ActionModeAdapter customCallback = this.getActionModeWrapper(actionModeBase);
        return ((ActionMode.Callback) this.primary).onActionItemClicked(customCallback, new MenuItemWrapperICS(
                (Context) this.secondary, (SupportMenuItem) menuItem));
    }

    @Override
    public final boolean onPrepareActionMode(ActionModeBase actionModeBase, MenuBuilder menuModel) {
        ActionModeAdapter customCallback = this.getActionModeWrapper(actionModeBase);
        Menu customMenu = getMenuWrapper(menuModel);
        return ((ActionMode.Callback) this.primary).onPrepareActionMode(customCallback, customMenu);
    }

    @Override
    public final void onDestroyActionMode(ActionModeBase actionModeBase) {
        // Uses the same adapter lookup as the create, prepare and click paths, so the framework
        // callback receives the same ActionMode object throughout one mode.
        ActionModeAdapter customCallback = this.getActionModeWrapper(actionModeBase);
        ((ActionMode.Callback) this.primary).onDestroyActionMode(customCallback);
    }

    @Override
    public final boolean onCreateActionMode(ActionModeBase actionModeBase, MenuBuilder menuModel) {
        ActionModeAdapter customCallback = this.getActionModeWrapper(actionModeBase);
        Menu menuWrapper = getMenuWrapper(menuModel);
        return ((ActionMode.Callback) this.primary).onCreateActionMode(customCallback, menuWrapper);
    }

    public TypedContainer(Typeface typeface, GlyphMetadataList metadataList) {
        this.kind = 3;
        this.lookup = typeface;
        this.primary = metadataList;
        this.entries = (new x_2(1024));
        // Two chars per glyph hold any code point, since a supplementary one becomes a surrogate
        // pair; Character.toChars writes glyph i from index i*2, so glyph 3 fills slots 6 and 7,
        // and a BMP glyph leaves its second slot as zero.
        this.secondary = new char[((GlyphMetadataList) this.primary).count() * 2];
        int n = ((GlyphMetadataList) this.primary).count();

        for (int i = 0; i < n; ++i) {
            r_2 metadata = new r_2(this, i);
            Character.toChars(metadata.c(), (char[]) this.secondary, i * 2);
            c_2.h("invalid metadata codepoint length", metadata.b() > 0);
            ((x_2) this.entries).a(metadata, 0, metadata.b() - 1);
        }

    }

    /**
     * A fragment already in entries, matched by equals through contains, is rejected with
     * IllegalStateException; otherwise it is appended and its p flag set true.
     */
    public final void addFragment(d0_2 fragment) {
        if (((ArrayList) this.entries).contains(fragment)) {
            StringBuilder builder = new StringBuilder();
            builder.append("Fragment already added: ");
            builder.append(fragment);
            throw new IllegalStateException(builder.toString());
        }
        // Appends under the list's monitor, the same lock getAddedFragments copies under.
        synchronized (((ArrayList) this.entries)) {
            ((ArrayList) this.entries).add(fragment);
        }
        fragment.p = true;
    }

    /**
     * Pairs the state set with its animator in entries and adds lookup as that animator's
     * listener, so this needs the kind-7 layout.
     */
    public final void addAnimator(int[] states,
                                  ValueAnimator animator) {
        StateAnimation tuple =
                new StateAnimation(states, animator);
        animator
                .addListener((Animator.AnimatorListener) this.lookup);
        ((ArrayList) this.entries).add(tuple);
    }

    /**
     * Drops the keys whose value removeActiveFragment set to null; removeAll on values() deletes
     * those whole entries from primary.
     */
    public final void removeNullValues() {
        ((HashMap) this.primary).values()
                .removeAll(Collections.singleton(null));
    }

    /**
     * Depth-first, post-order: a node is appended only after the nodes lookup lists for it, so if
     * a depends on b, visiting a yields [b, a]. visiting holds the current path, so reaching a
     * node still on it means a cycle, e.g. a to b to a throws. Nodes already in result return at
     * once, so a shared dependency is added once.
     */
    public final void topologicalVisit(Object node,
                                       ArrayList result,
                                       HashSet visiting) {
        if (result.contains(node)) {
            return;
        }
        if (visiting.contains(node)) {
            throw new RuntimeException(
                    "This graph contains cyclic dependencies");
        }
        visiting.add(node);
        ArrayList edges =
                (ArrayList) ((SimpleArrayMap) this.lookup).getOrDefault(node, null);
        int i;
        if (edges != null) {
            int size = edges.size();

            for (i = 0; i < size; ++i)
                topologicalVisit(edges.get(i), result,
                        visiting);
        }
        visiting.remove(node);
        result.add(node);
    }

    /**
     * nodes and typeShapes must have equal length, else IllegalArgumentException with both lengths
     * in the message; primary becomes a list holding one null per extraNodes element and secondary
     * holds gtInfos as given.
     */
    public TypedContainer(NodeInfo[] nodes, TypeShape[] typeShapes,
            NodeInfo[] extraNodes, NodeInfo[] gtInfos) {
        this.kind = 9;

        int i = nodes.length;
        if (i != typeShapes.length) {
            throw new IllegalArgumentException(NameBuilder.concat(
                    new StringBuilder("array sizes don't match: ").append(i).append("!="),
                    typeShapes.length, "."));
        }
        int j = extraNodes.length;
        ArrayList list = new ArrayList(j);
        int k = 0;
        while (true) {
            int m = extraNodes.length;
            Object first;
            if (k >= m) {
                this.primary = (list);
                this.secondary = (gtInfos);

                // Capacity is i*3/2 with integer division, e.g. 4 nodes give 6 and 3 nodes give 4.
                HashMap map =
                        new HashMap(i * 3 / 2);
                if (i > 0) {
                    first = nodes[0];
                    int typeId = typeShapes[0].typeId;
                    throw null;
                }
                this.entries = (map);
                return;
            } else {
                NodeInfo info = extraNodes[k];
                list.add(null);
                k++;
            }
        }
    }

    /**
     * Stores the arguments as given: the two sources in primary and secondary, the two handles in
     * entries and lookup.
     */
    public TypedContainer(ModelSource primarySource, ModelSource secondarySource, SupportHandle primaryHandle,
                          SupportHandle secondaryHandle) {
        this.kind = 6;
        this.primary = primarySource;
        this.secondary = secondarySource;
        this.entries = primaryHandle;
        this.lookup = secondaryHandle;
    }

    /**
     * primary starts as the empty per-class cache for getSchema, while entries and lookup hold
     * what getSchema uses to build a missing entry.
     */
    public TypedContainer(c0_2 mediator, OsSchemaInfo osSchemaInfo) {
        this.kind = 8;
        this.primary = new ConcurrentHashMap();
        this.secondary = new HashMap();
        this.entries = mediator;
        this.lookup = osSchemaInfo;
    }

    /**
     * entries and lookup start empty and are filled lazily by getActionModeWrapper and
     * getMenuWrapper.
     */
    public TypedContainer(Context context, ActionMode.Callback callback) {
        this.kind = 0;
        this.secondary = (context);
        this.primary = (callback);
        this.entries = (new ArrayList());
        this.lookup = (new SimpleArrayMap());
    }

    /**
     * Looks only in primary at this level; a missing key or a null slot gives null, whereas
     * findActiveFragment also searches nested containers.
     */
    public final d0_2 findFragmentByWho(String who) {
        b1_2 stateManager =
                (b1_2) ((HashMap) this.primary).get(who);
        if (stateManager != null)
            return stateManager.c;
        return null;
    }

    /**
     * When lookup is still null it is created with entries' size as its capacity before the key
     * below is looked up in it.
     */
    public final void getColumnIndex(TypeShape typeShape) {
        Map map = (Map) this.lookup;
        if (map == null) {
            map = (Map) this.entries;
            int i = map.size();
            this.lookup = (new HashMap(i));

            Iterator iterator = map.values().iterator();
            if (iterator.hasNext()) {
                NameBuilder.consume(iterator.next());
                throw null;
            }
            map = (Map) this.lookup;
        }
        // Casts bind before + and + before <<, so this is (1 + shapeId) << 16 with shapeId cut to
        // a short; shapeId 2 and typeId 5 give 3<<16 | 5 = 196613, and keys stay distinct only
        // while typeId fits in 16 bits.
        int j = 1 + (short) typeShape.shapeId << 16;

        int k = typeShape.typeId;
        Integer key = new Integer(k | j);
        NameBuilder.consume(map.get(key));
    }

    /**
     * A manager's fragment matches when its j equals who; otherwise the search descends into the
     * container reached through that fragment's z_3.c, so a match at any depth is returned, the
     * first found in HashMap order. Null slots are skipped.
     */
    public final d0_2 findActiveFragment(String who) {
        Iterator iterator =
                ((HashMap) this.primary).values().iterator();
        while (iterator.hasNext()) {
            b1_2 stateManager = (b1_2) iterator.next();
            if (stateManager != null) {
                d0_2 fragment = stateManager.c;
                if (!who.equals(fragment.j)) {
                    fragment = fragment.z_3.c
                            .findActiveFragment(who);
                }
                if (fragment != null)
                    return fragment;
            }
        }
        return null;
    }

    /**
     * Linear scan matching mode by identity, not equals; if none matches, a new adapter on
     * secondary's Context is appended, so repeated calls for one mode return the same adapter.
     */
    public final ActionModeAdapter getActionModeWrapper(ActionModeBase actionModeBase) {
        ArrayList<ActionModeAdapter> adapters = (ArrayList) this.entries;
        int i = 0;
        int j = adapters.size();

        while (i < j) {
            ActionModeAdapter customCallbackWrapper = adapters.get(i);
            if (customCallbackWrapper != null
                    && customCallbackWrapper.mode == actionModeBase)
                return customCallbackWrapper;
            i++;
        }
        ActionModeAdapter customCallbackWrapper = new ActionModeAdapter((Context) this.secondary, actionModeBase);
        adapters.add(customCallbackWrapper);
        return customCallbackWrapper;
    }

    /**
     * Returns the managers and skips null slots, whereas getFragmentList returns their fragments
     * and keeps a null for each empty slot, so its size equals primary's.
     */
    public final ArrayList getActiveFragments() {
        ArrayList list = new ArrayList();
        Iterator iterator = ((HashMap) this.primary)
                .values().iterator();

        while (iterator.hasNext()) {
            b1_2 stateManager = (b1_2) iterator.next();
            if (stateManager != null)
                list.add(stateManager);
        }
        return list;
    }

    public final ArrayList getFragmentList() {
        ArrayList list = new ArrayList();
        Iterator iterator = ((HashMap) this.primary).values().iterator();

        while (iterator.hasNext()) {
            b1_2 stateManager = (b1_2) iterator.next();
            list.add(stateManager != null ? stateManager.c : null);
        }
        return list;
    }

    /**
     * A class not yet cached is built through entries' b with lookup's OsSchemaInfo and stored in
     * primary, so later calls for that class reuse it.
     */
    public final io.realm.internal.c_2 getSchema(Class clazz) {
        io.realm.internal.c_2 realmObjectSchema = (io.realm.internal.c_2) ((Map) this.primary)
                .get(clazz);
        if (realmObjectSchema == null) {
            realmObjectSchema = ((c0_2) this.entries).b(clazz,
                    (OsSchemaInfo) this.lookup);
            ((Map) this.primary).put(clazz,
                    realmObjectSchema);
        }
        return realmObjectSchema;
    }

    /**
     * An empty list gives Collections.emptyList, which is immutable; otherwise a copy is taken
     * under the lock, so callers can iterate it while fragments are added.
     */
    public final List getAddedFragments() {
        if (((ArrayList) this.entries).isEmpty())
            return Collections.emptyList();
        synchronized (((ArrayList) this.entries)) {
            return new ArrayList((ArrayList) this.entries);
        }
    }

    /**
     * Keeps one MenuWrapperICS per MenuBuilder in lookup, so create and prepare calls for one
     * builder hand the callback the same Menu object.
     */
    public final Menu getMenuWrapper(MenuBuilder menuModel) {
        SimpleArrayMap wrappers = (SimpleArrayMap) this.lookup;
        Menu menu = (Menu) wrappers.getOrDefault(menuModel, null);
        if (menu == null) {
            menu = new MenuWrapperICS((Context) this.secondary, menuModel);
            ((SimpleArrayMap) this.lookup).put(menuModel, menu);
        }
        return menu;
    }

    /**
     * A non-null manager already stored under the same j is kept and the new one ignored; a null
     * value, as removeActiveFragment leaves, counts as empty and is replaced. The log line is
     * written only when w0_2.I(2) returns true.
     */
    public final void addActiveFragment(b1_2 stateManager) {
        d0_2 fragment = stateManager.c;
        String str = fragment.j;
        if (((HashMap) this.primary)
                .get(str) != null)
            return;
        ((HashMap) this.primary).put(fragment.j, stateManager);
        if (w0_2.I(2)) {
            Log.v("FragmentManager", "Added fragment to active set " + fragment);
        }
    }

    /**
     * When G is set the fragment is first passed to lookup's f. The slot is cleared only if it
     * still holds this exact manager, so removing a stale manager cannot clear a newer one, and
     * the key stays with a null value until removeNullValues.
     */
    public final void removeActiveFragment(b1_2 stateManager) {
        d0_2 fragment = stateManager.c;
        if (fragment.G)
            ((y0_2) this.lookup).f(fragment);
        if (((HashMap) this.primary)
                .get(fragment.j) != stateManager)
            return;
        if (((HashMap) this.primary)
                .put(fragment.j, null) == null)
            return;
        if (w0_2.I(2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragment);
        }
    }

    /**
     * A non-null bundle is stored under key and the previous one returned; a null bundle removes
     * the key and returns what was there, or null.
     */
    public final Bundle putSavedState(Bundle bundle, String key) {
        HashMap<String, Object> map = (HashMap<String, Object>) ((HashMap) this.secondary);

        if (bundle != null) {
            return (Bundle) map.put(key, bundle);
        }
        return (Bundle) map.remove(key);
    }

    /**
     * For kind 8 two cached classes print as ColumnIndices[A->x,B->y], in the map's iteration
     * order rather than insertion order; every other kind falls back to Object's form.
     */
    @Override
    public final String toString() {
        boolean appended;
        StringBuilder builder;
        switch (this.kind) {
            case 8:
                appended = false;
                builder = new StringBuilder();
                builder.append("ColumnIndices[");
                {
                    Iterator iterator = ((Map) this.primary)
                            .entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        // appended places a comma between entries but not before the first.
                        if (appended)
                            builder.append(",");
                        StringBuilder part = new StringBuilder();
                        part
                                .append(((Class) entry.getKey()).getSimpleName());
                        part.append("->");
                        part.append(entry.getValue());
                        builder
                                .append(part.toString());
                        appended = true;
                    }
                    builder.append("]");
                    return builder.toString();
                }
            default:
                return super.toString();
        }
    }
}
