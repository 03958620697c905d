/*
 * Flattens an ordered set of Sections into one RecyclerView list. Each visible section adds
 * getCount() rows: an optional header, its body rows and an optional footer. Every adapter
 * callback walks the sections in order and sums their counts to find which section owns a position
 * and the row's index inside it. Each section also owns a block of six view types starting at its
 * registered base, so a view type leads holder creation back to the right section. ItemAdapter is
 * a list-backed Section that binds each item through a data binding and reports clicks with the
 * item's index.
 */
package com.garvetix.pianomagictiles3.support;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * LinkedHashMap keeps sections in the order they were added, which fixes their order in the
     * list; putting an existing key replaces the section but keeps its place.
     */
    private final Map<String, Section> sections = new LinkedHashMap<>();
    /**
     * Base view type of each section, under the same key as in sections.
     */
    private final Map<String, Integer> sectionOffsets = new LinkedHashMap<>();
    /**
     * Next free view-type base; it grows by six per added section, so the bases run 0, 6, 12, and
     * so on.
     */
    private int nextPosition = 0;

    /**
     * Turns a list position into an index within its section's body by subtracting the rows of
     * earlier visible sections and one more for a header. Example: the first section has a header
     * and 3 items (4 rows), so position 2 → 2 − 0 − 1 = 1, the second item. The header row itself
     * gives −1.
     */
    private int toSectionPosition(int position) {
        int offset = 0;
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            Section section = entry.getValue();
            if (!section.isVisible()) continue;
            int nextOffset = offset + section.getCount();
            if (position >= offset && position <= nextOffset - 1) {
                return position - offset - (section.hasHeader() ? 1 : 0);
            }
            offset = nextOffset;
        }
        // Reached for a negative position or one past the last visible row.
        throw new IndexOutOfBoundsException("Invalid position");
    }

    @Override
    public int getItemCount() {
        // Hidden sections add no rows, the same skip every lookup makes, so counts and positions
        // stay consistent.
        int count = 0;
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            Section section = entry.getValue();
            if (!section.isVisible()) continue;
            count += section.getCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int offset = 0;
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            Section section = entry.getValue();
            if (!section.isVisible()) continue;
            int nextOffset = offset + section.getCount();
            if (position >= offset && position <= nextOffset - 1) {
                int viewType = sectionOffsets.get(entry.getKey());
                // The header takes the section's first row and the footer its last. Example: a
                // second section (base 6) with a header in LOADING state gives type 6 for its
                // first row and 9 for its body row.
                if (section.hasHeader() && position == offset) {
                    return viewType;
                }
                if (section.hasFooter() && position == (nextOffset - 1)) {
                    return viewType + 1;
                }
                // All body rows of a section share one type, chosen by the section's state: base+2
                // loaded, +3 loading, +4 failed, +5 empty.
                switch (section.getState()) {
                    case Section.LOADED:
                        return viewType + 2;
                    case Section.EMPTY:
                        return viewType + 5;
                    case Section.FAILED:
                        return viewType + 4;
                    case Section.LOADING:
                        return viewType + 3;
                    default:
                        throw new IllegalStateException("Invalid state");
                }
            }
            offset = nextOffset;
        }
        throw new IndexOutOfBoundsException("Invalid position");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int offset = 0;
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            Section section = entry.getValue();
            if (!section.isVisible()) continue;
            int nextOffset = offset + section.getCount();
            if (position >= offset && position <= nextOffset - 1) {
                // Tells bindView whether the row is the header, the footer or a body row; body
                // rows are then bound by the section's state, not by their view type.
                if (section.hasHeader() && position == offset) {
                    sectionAt(position).bindView(holder, toSectionPosition(position), Section.TYPE_HEADER);
                    return;
                } else if (section.hasFooter() && position == (nextOffset - 1)) {
                    sectionAt(position).bindView(holder, toSectionPosition(position), Section.TYPE_FOOTER);
                    return;
                } else {
                    sectionAt(position).bindView(holder, toSectionPosition(position), Section.TYPE_ITEM);
                    return;
                }
            }
            offset = nextOffset;
        }
        throw new IndexOutOfBoundsException("Invalid position");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Finds the section whose six-type block contains viewType and asks it for a holder of the
        // local type 0–5. Blocks don't overlap, so at most one section matches; a type outside
        // every block leaves holder null.
        for (Map.Entry<String, Integer> entry : sectionOffsets.entrySet()) {
            if (viewType >= entry.getValue() && viewType < entry.getValue() + 6) {
                holder = sections.get(entry.getKey()).createViewHolder(parent, viewType - entry.getValue());
            }
        }
        return holder;
    }

    public void addSection(Section section) {
        // A fresh UUID key means each call adds a new section rather than replacing an existing
        // one.
        addSectionWithKey(UUID.randomUUID().toString(), section);
    }

    public void addSectionWithKey(String key, Section section) {
        section.setKey(key);
        // Back-reference that ItemAdapter.handleClick uses to map adapter positions to item
        // indexes.
        section.adapter = this;
        sections.put(key, section);
        sectionOffsets.put(key, nextPosition);
        // Each section reserves six view types: header, footer, item, loading, failed, empty
        nextPosition += 6;
    }

    /**
     * Returns the visible section whose row range covers position, using the same offset walk as
     * the other lookups.
     */
    public Section sectionAt(int position) {
        int offset = 0;
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            Section section = entry.getValue();
            if (!section.isVisible()) continue;
            int nextOffset = offset + section.getCount();
            if (position >= offset && position <= nextOffset - 1) {
                return section;
            }
            offset = nextOffset;
        }
        throw new IndexOutOfBoundsException("Invalid position");
    }

    /**
     * One block of rows in the list: an optional header and footer around a body whose rows depend
     * on state. The base count gives the body one row, which is where the loading, failed and
     * empty placeholders go; ItemAdapter widens the body in LOADED state. A resource id of 0 means
     * no header or footer.
     */
    public abstract static class Section {
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_FOOTER = 1;
        /**
         * Passed only to bindView; body rows get their view types from the state, so −1 never
         * reaches createViewHolder.
         */
        private static final int TYPE_ITEM = -1;
        /**
         * State codes; getItemViewType maps them to local view types 2 (LOADED), 3 (LOADING), 4
         * (FAILED) and 5 (EMPTY).
         */
        public static final int LOADED = 1;
        public static final int LOADING = 0;
        public static final int EMPTY = 3;
        public static final int FAILED = 2;

        SongAdapter adapter;
        int headerRes;
        int itemRes;
        int[] clickableIds = new int[0];
        String headerText;
        int state = LOADED;

        protected Section(int itemRes) {
            this.itemRes = itemRes;
        }

        /**
         * Dispatches by row kind, then by state for body rows. Failed and empty rows get fixed
         * texts and no icon (res 0); their holders are plain TextViews, which showFailed and
         * showEmpty cast to.
         */
        private void bindView(RecyclerView.ViewHolder holder, int position, int type) {
            if (type == TYPE_HEADER) {
                bindHeader(holder.itemView, headerText);
            } else if (type == TYPE_FOOTER) {
                bindFooter(holder.itemView);
            } else {
                switch (state) {
                    case LOADING:
                        showLoading(holder.itemView);
                        break;
                    case LOADED:
                        bindItem(holder, position);
                        break;
                    case FAILED:
                        showFailed(holder.itemView, "Failed", 0);
                        break;
                    case EMPTY:
                        showEmpty(holder.itemView, "Empty", 0);
                        break;
                    default:
                        throw new IllegalStateException("Invalid state");
                }
            }
        }

        protected abstract void bindItem(RecyclerView.ViewHolder holder, int position);

        /**
         * viewType here is local (0–5). Header and footer inflate their layouts, type 2 inflates
         * itemRes, type 3 builds a padded vertical wrapper holding a 72 px tall progress bar, and
         * types 4 and 5 build a centred TextView.
         */
        private RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            SectionHolder holder = null;
            switch (viewType) {
                case TYPE_HEADER:
                    holder = new SectionHolder(parent, getHeaderRes());
                    break;
                case TYPE_FOOTER:
                    holder = new SectionHolder(parent, getFooterRes());
                    break;
                case 2:
                    holder = new SectionHolder(parent, itemRes);
                    break;
                case 3:
                    LinearLayout wrapper = new LinearLayout(parent.getContext());
                    wrapper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    wrapper.setOrientation(LinearLayout.VERTICAL);
                    wrapper.setPadding(0, 150, 0, 150);
                    ProgressBar progressBar = new ProgressBar(parent.getContext());
                    progressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 72));
                    wrapper.addView(progressBar);
                    holder = new SectionHolder(wrapper);
                    break;
                case 4:
                case 5:
                    // Each failed or empty holder gets a message view of its own.
                    TextView messageView = new TextView(parent.getContext());
                    messageView.setGravity(Gravity.CENTER);
                    messageView.setPadding(0, 128, 0, 128);
                    holder = new SectionHolder(messageView);
                    break;
            }
            // clickableIds is empty until setClickableIds is called, and only ids set before a
            // holder is created apply to it. Clicks on listed ids and on the row itself go to
            // handleClick.
            if (holder != null && clickableIds.length > 0) {
                for (int id : clickableIds) {
                    // holder is reassigned above, so the anonymous listeners need this effectively
                    // final copy.
                    SectionHolder finalHolder = holder;
                    View view = holder.itemView.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handleClick(v, finalHolder);
                            }
                        });
                    }
                    // Set once per id, each time replacing the previous row listener with an equal
                    // one.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleClick(v, finalHolder);
                        }
                    });
                }
            }
            return holder;
        }

        protected void handleClick(View view, SectionHolder holder) {
        }

        protected int getHeaderRes() {
            return this.headerRes;
        }

        /**
         * One body row plus one each for a header and a footer; for example, a header only gives
         * 2.
         */
        public int getCount() {
            return 1 + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
        }

        public int getState() {
            return state;
        }

        public boolean isVisible() {
            return true;
        }

        boolean hasFooter() {
            // Off by default, because getFooterRes returns 0 unless a subclass overrides it.
            return getFooterRes() != 0;
        }

        boolean hasHeader() {
            // On once headerRes is non-zero or getHeaderRes is overridden.
            return getHeaderRes() != 0;
        }

        protected void showLoading(View view) {
        }

        /**
         * Casts view to TextView, so it only suits the holders built for types 4 and 5. A non-zero
         * res puts that drawable above the text.
         */
        protected void showEmpty(View view, String text, int res) {
            if (res != 0) {
                Drawable drawable = AppCompatResources.getDrawable(view.getContext(), res);
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
            ((TextView) view).setText(text);
        }

        /**
         * Same as showEmpty; the cast holds for the same message holders.
         */
        protected void showFailed(View view, String text, int res) {
            if (res != 0) {
                Drawable drawable = AppCompatResources.getDrawable(view.getContext(), res);
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
            ((TextView) view).setText(text);
        }

        protected int getFooterRes() {
            return 0;
        }

        protected void bindFooter(View view) {
        }

        protected void bindHeader(View view, String headerText) {
        }

        public Section setClickableIds(int... ids) {
            this.clickableIds = ids;
            return this;
        }

        class SectionHolder extends RecyclerView.ViewHolder {
            /**
             * Read by ItemAdapter, both when binding an item and on click.
             */
            private ViewDataBinding binding;

            SectionHolder(View view) {
                super(view);
                try {
                    binding = DataBindingUtil.bind(itemView);
                } catch (Exception ignore) {
                    // views that are not data-binding layouts have no binding
                }
            }

            SectionHolder(ViewGroup parent, int res) {
                // Inflates into parent without attaching it, as RecyclerView needs for item views.
                this(LayoutInflater.from(parent.getContext())
                        .inflate(res, parent, false));
            }

        }

        private void setKey(String key) {

        }
    }

    /**
     * Section whose LOADED body is one row per item, bound through the holder's binding cast to B.
     * getItems returns the internal list itself, not a copy.
     */
    public abstract static class ItemAdapter<M, B> extends Section {
        private final List<M> items = new ArrayList<>();

        protected ItemAdapter(int itemRes, List<M> items) {
            super(itemRes);
            // Copies the given items, so later changes to the caller's list don't reach this
            // section.
            this.items.addAll(items);
        }

        @Override
        public int getCount() {
            // The base count already gives the body one row, so LOADED adds size − 1: a header
            // plus 3 items → 2 + 2 = 4 rows. An empty list in LOADED state leaves only the header
            // and footer rows. The other states keep the single placeholder row.
            int count = super.getCount();
            switch (getState()) {
                case LOADING:
                case FAILED:
                case EMPTY:
                    break;
                case LOADED:
                    count += items.size() - 1;
                    break;
                default:
                    throw new IllegalStateException("Invalid state");
            }
            return count;
        }

        @Override
        protected final void bindItem(RecyclerView.ViewHolder holder, int position) {
            // position is already body-relative, with the header removed by toSectionPosition. The
            // unchecked cast assumes itemRes's binding class is B.
            bindData((B) ((SectionHolder) holder).binding, items.get(position), position);
        }

        @Override
        protected void handleClick(View view, SectionHolder holder) {
            super.handleClick(view, holder);
            // Maps the holder's current adapter position back to an item index the same way
            // binding does. Example: the section starts at row 5 and has a header, so a click on
            // row 7 gives 7 − 5 − 1 = 1.
            int position = adapter.toSectionPosition(holder.getAdapterPosition());
            onItemClick(view, (B) holder.binding, items.get(position), position);
        }

        protected abstract void bindData(B binding, M item, int position);

        protected abstract void onItemClick(View view, B binding, M item, int position);

        public List<M> getItems() {
            return items;
        }

        /**
         * Same as setClickableIds, but returns the ItemAdapter for chaining.
         */
        public ItemAdapter withClickableIds(int... ids) {
            super.setClickableIds(ids);
            return this;
        }
    }
}
