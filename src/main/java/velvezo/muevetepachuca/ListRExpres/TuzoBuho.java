/*
 * Shows two groups of text rows in an expandable list: each group header has a name and an icon,
 * and each child row is a string resource with a left icon. On activity creation the fragment
 * fills the shared SparseArray of groups, gives that same array to the inner adapter, reads the
 * text sizes from the "VALUES" preferences and shows a schedule Snackbar. The adapter reads the
 * outer fields subletra, mainletra, si and no each time it binds a row, so those fields must be
 * set before rows are drawn. Tapping the first row of a group replaces the content frame with a
 * GoogleMapsFragment whose arguments carry an int under the key "ra".
 */
package velvezo.muevetepachuca.ListRExpres;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import velvezo.muevetepachuca.Fragments.GoogleMapsFragment;
import velvezo.muevetepachuca.R;

/**
 * Owns the group data and the size and color fields that the inner adapter reads during binding,
 * plus the navigation to the map fragment.
 */
public class TuzoBuho extends Fragment {
    /**
     * Reassigned by setupLETRA and again on every child bind; it only holds the latest handle to
     * the "VALUES" preference file, and nothing else depends on it keeping a value.
     */
    SharedPreferences sharedPreferences;
    /**
     * Text size in sp for child rows, set by setupLETRA to 14, 17 or 20; it stays 0 if the stored
     * size name matches none of the three cases.
     */
    public int subletra;
    /**
     * Text size in sp for group headers, set by setupLETRA to 17, 20 or 24, with the same fallback
     * of 0 as subletra.
     */
    public int mainletra;
    /**
     * ARGB color for the single muted child row, chosen in getChildView from the THEME preference;
     * it stays 0, which is fully transparent, until a matching theme has been read.
     */
    public int no;
    /**
     * ARGB color for every other child row, set under the same theme rule and with the same
     * fallback of 0 as no.
     */
    public int si;
    /**
     * The framework re-creates fragments through this public no-argument constructor, so all state
     * is built in onActivityCreated rather than passed in here.
     */
    public TuzoBuho() {

    }


    /**
     * Only inflates the layout; the list inside it is looked up and filled later in
     * onActivityCreated, when getView() can return this view.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_main_list, container, false);
        return view;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The data has to exist before the adapter is built, because the adapter keeps this same
        // SparseArray and counts groups and children from it.
        crearDatos();
        ExpandableListView listView = (ExpandableListView) getView().findViewById(R.id.listViewexp);
        // The adapter reads subletra and mainletra when it binds rows, not when it is constructed,
        // so the setupLETRA call on the next line still sizes the rows that are drawn afterwards.
        listView.setAdapter(new adaptador(getActivity(), grupos));
        setupLETRA();
        horario_servicio();

    }



    /**
     * Shows the schedule text as a long Snackbar anchored to the activity's content view. The
     * fragment must be attached, because getActivity() supplies that view. It runs once from
     * onActivityCreated and again each time the adapter inflates a new child row.
     */
    public void horario_servicio() {
        String horario="Lunes a Viernes:  22:30 a 02:00 hrs \nSabados: 22:00 a 02:00 hrs";
        Snackbar snackbar = Snackbar
                .make( getActivity().findViewById(android.R.id.content), horario, Snackbar.LENGTH_LONG);
        // Color.rgb gives an opaque color with alpha 255, here red 56, green 142 and blue 60.
        snackbar.getView().setBackgroundColor(Color.rgb(56, 142, 60)); //To change snackbar color ..
        snackbar.show();

    }

    /**
     * Groups keyed by list position. Keys 0 and 1 are the only entries, so the position the list
     * passes in also works as the key for get().
     */
    SparseArray<GrupoDeItems> grupos = new SparseArray<GrupoDeItems>();

    /**
     * Builds group 0 with 32 child string ids and group 1 with 21. The child order is the row
     * order, and the first child of each group is the row that opens the map. append on a key that
     * already exists replaces that entry, so a second call rebuilds the two groups instead of
     * adding more.
     */
    public void crearDatos() {
        GrupoDeItems grupo0 = new GrupoDeItems("Felipe Angeles", R.drawable.urban_buho);
        grupo0.children.add(R.string.tbuho_21);
        grupo0.children.add(R.string.uno);
        grupo0.children.add(R.string.dos);
        grupo0.children.add(R.string.tres);
        grupo0.children.add(R.string.cuatro);
        grupo0.children.add(R.string.cinto);
        grupo0.children.add(R.string.seis);
        grupo0.children.add(R.string.siete);
        grupo0.children.add(R.string.ocho);
        grupo0.children.add(R.string.nueve);
        grupo0.children.add(R.string.diez);
        grupo0.children.add(R.string.once);
        grupo0.children.add(R.string.doce);
        grupo0.children.add(R.string.trece);
        grupo0.children.add(R.string.catorce);
        grupo0.children.add(R.string.quince);
        grupo0.children.add(R.string.dieciseis);
        grupo0.children.add(R.string.diecisiete);
        grupo0.children.add(R.string.dieciocho);
        grupo0.children.add(R.string.diecinueve);
        grupo0.children.add(R.string.diecinueve_central);
        grupo0.children.add(R.string.veinte);
        grupo0.children.add(R.string.veintiuno);
        grupo0.children.add(R.string.veintidos);
        grupo0.children.add(R.string.veintitres);
        grupo0.children.add(R.string.veinticuatro);
        grupo0.children.add(R.string.veinticinco);
        grupo0.children.add(R.string.veinticeis);
        grupo0.children.add(R.string.veinticiete);
        grupo0.children.add(R.string.veinticindo2);
        grupo0.children.add(R.string.veinticuatro2);
        grupo0.children.add(R.string.veintitres2);
        grupos.append(0, grupo0);
        GrupoDeItems grupo1 = new GrupoDeItems("Colosio", R.drawable.urban_buho);
        grupo1.children.add(R.string.tbuho_21);
        grupo1.children.add(R.string.tbuho_01);
        grupo1.children.add(R.string.tbuho_02);
        grupo1.children.add(R.string.tbuho_03);
        grupo1.children.add(R.string.tbuho_04);
        grupo1.children.add(R.string.tbuho_05);
        grupo1.children.add(R.string.tbuho_06);
        grupo1.children.add(R.string.tbuho_07);
        grupo1.children.add(R.string.tbuho_08);
        grupo1.children.add(R.string.tbuho_09);
        grupo1.children.add(R.string.tbuho_10);
        grupo1.children.add(R.string.tbuho_11);
        grupo1.children.add(R.string.tbuho_12);
        grupo1.children.add(R.string.tbuho_13);
        grupo1.children.add(R.string.tbuho_14);
        grupo1.children.add(R.string.tbuho_15);
        grupo1.children.add(R.string.tbuho_16);
        grupo1.children.add(R.string.tbuho_17);
        grupo1.children.add(R.string.tbuho_18);
        grupo1.children.add(R.string.tbuho_19);
        grupo1.children.add(R.string.tbuho_20);

        grupos.append(1, grupo1);


    }

    /**
     * Non-static inner adapter, so it can read the fragment's size and color fields and call
     * horario_servicio and changeFragment while binding rows.
     */
    public class adaptador extends BaseExpandableListAdapter {
        /**
         * Holds the same SparseArray reference the fragment passed in. Changes made through
         * crearDatos are seen here without building a new adapter.
         */
        private final SparseArray<GrupoDeItems> grupos;
        public LayoutInflater inflater;
        public Activity activity;

        public adaptador(Activity act, SparseArray<GrupoDeItems> grupos) {
            activity = act;
            this.grupos = grupos;
            // Inflater for child rows. Group headers get theirs from LAYOUT_INFLATER_SERVICE
            // instead, but both come from the same activity.
            inflater = act.getLayoutInflater();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the boxed Integer string id, which getChildView unboxes. A group key missing
            // from grupos would make get() return null and throw here.
            return grupos.get(groupPosition).children.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Every child id, like every group id, is the constant 0, which is why hasStableIds
            // reports false.
            return 0;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            final int resChildren = (Integer) getChild(groupPosition, childPosition);
            // Preferences are read on every child bind, so a theme change affects rows bound after
            // it without rebuilding the adapter.
            sharedPreferences=getActivity().getSharedPreferences("VALUES",Context.MODE_PRIVATE);
            String colores = sharedPreferences.getString("THEME", "PURPLEDARK");

            // Worked colors: 0x40ffffff is white at alpha 0x40 (64 of 255, about a quarter opaque)
            // and 0xffffffff is opaque white; 0xc0f44336 has alpha 192 over RGB f4 43 36, and
            // 0xdf000000 is black at alpha 223. A theme matching neither case keeps whatever si
            // and no held from the last bind.
            switch (colores) {
                case "PURPLEDARK":
                    no =0x40ffffff;
                    si=0xffffffff;
                    break;
                case "INDIGODARK":
                    no =0xc0f44336;
                    si=0xdf000000;
                    break;
            }
            TextView text = null;
            // Recycled rows skip inflation. Only a fresh inflate shows the schedule Snackbar
            // again, so scrolling that creates new row views can show it more than once.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.subitems_layout,null);
                horario_servicio();
            }
            text =(TextView) convertView.findViewById(R.id.tv2);
            // resChildren is a string resource id, so this is the int overload that looks up the
            // text. The size of 10 set next is replaced by subletra in every matched case and only
            // remains if no case matches.
            text.setText(resChildren);
            text.setTextSize(10);

            // The nested switch picks the left icon, the color and the size for each row. The
            // first row of each group gets a map icon (vermapa for group 0, vermapa2 for group 1)
            // and every other row gets the stop icon. In group 0 only childPosition 21 uses color
            // no, and every other row uses si. For example, group 0 row 21 gets tuzobhuo_stop,
            // color no and size subletra.
            switch (groupPosition) {
                case 0:
                    switch (childPosition) {

                        case 0:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 1:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 2:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 3:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 4:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 5:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 6:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 7:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 8:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 9:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 10:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 11:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 12:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 13:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 14:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 15:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 16:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 17:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 18:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 19:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 20:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        // The one row in the whole list drawn with the muted color no.
                        case 21:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(no);
                            text.setTextSize(subletra);
                            break;
                        case 22:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 23:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 24:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 25:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 26:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 27:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 28:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 29:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 30:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 31:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                    }
                    break;
                // Group 1 holds 21 children at positions 0 to 20, and each one is drawn with color
                // si.
                case 1:
                    switch (childPosition) {

                        case 0:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 1:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 2:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 3:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 4:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 5:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 6:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 7:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 8:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 9:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 10:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 11:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 12:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 13:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 14:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 15:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 16:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 17:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 18:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 19:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 20:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;
                        case 21:
                            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuzobhuo_stop, 0, 0, 0);
                            text.setTextColor(si);
                            text.setTextSize(subletra);
                            break;


                    }
                    break;


            }

            // A new listener is set on every bind because a recycled view can come back at another
            // position; the final positions captured here belong to the current bind. Taps are
            // handled on the row view itself, since isChildSelectable reports every child as not
            // selectable.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Group 0 row 0 opens the map with ra 25 and group 1 row 0 opens it with ra 26
                    // (see changeFragment). Any other row does nothing when tapped.
                    if (groupPosition == 0 && childPosition == 0) {
                        changeFragment(1);
                    }
                    if (groupPosition == 1 && childPosition == 0) {
                        changeFragment(2);
                    }

                }
            });

            return convertView;
        }


        @Override
        public int getChildrenCount(int groupPosition) {
            // Gives 32 for group 0 and 21 for group 1, the sizes of the children lists filled in
            // crearDatos.
            return grupos.get(groupPosition).children.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return grupos.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            // 2 after crearDatos, one for each key appended.
            return grupos.size();
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {
            super.onGroupCollapsed(groupPosition);
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            super.onGroupExpanded(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        /**
         * Binds a group header with its name, its size from mainletra and its icon from icono.
         * icono is used as a drawable resource id.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inf = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inf.inflate(R.layout.list_item_layout, null);
            }

            // getGroup returns Object, so the cast is needed here. mainletra sets the header size
            // and is 0 if setupLETRA found no matching size name.
            GrupoDeItems grupoDeItems = (GrupoDeItems) getGroup(groupPosition);
            ((TextView) convertView.findViewById(R.id.nombre)).setText(grupoDeItems.nombre);
            ((TextView) convertView.findViewById(R.id.nombre)).setTextSize(mainletra);
            ImageView imagen = (ImageView) convertView.findViewById(R.id.imagen);
            // icono must be a drawable resource id; crearDatos sets it to R.drawable.urban_buho
            // for both groups.
            imagen.setImageDrawable(activity.getResources().getDrawable(grupoDeItems.icono));
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // Fits the constant ids of 0 returned by getGroupId and getChildId, which could not
            // tell rows apart.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // No child can be selected through the list. The click listener set on each row view
            // in getChildView is what reacts to taps.
            return false;
        }

        private void mostrarToast() {


            Toast.makeText(activity, "Ya  tu sabe", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * fragid 1 and 2 each open a new GoogleMapsFragment whose "ra" argument is 25 or 26; any other
     * value does nothing. replace swaps out whatever sits in content_frame, and
     * addToBackStack(null) lets Back return to this list.
     */
    public void changeFragment(int fragid) {

        switch (fragid) {
            case 1:
                Bundle bundle = new Bundle();
                bundle.putInt("ra", 25);
                GoogleMapsFragment Mapsfragment = new GoogleMapsFragment();
                Mapsfragment.setArguments(bundle);
                getFragmentManager().beginTransaction().replace(R.id.content_frame, Mapsfragment, null).addToBackStack(null).commit();
                break;
            case 2:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("ra", 26);
                GoogleMapsFragment Mapsfragment2 = new GoogleMapsFragment();
                Mapsfragment2.setArguments(bundle2);
                getFragmentManager().beginTransaction().replace(R.id.content_frame, Mapsfragment2, null).addToBackStack(null).commit();
                break;
        }

    }



    /**
     * Maps the stored size name to a pair of sizes: CHICO gives rows 14 and headers 17, MEDIANO
     * (also the default when TAMLET is absent) gives 17 and 20, and GRANDE gives 20 and 24. Any
     * other stored string leaves both fields unchanged, which is 0 on a new fragment.
     */
    public void setupLETRA(){

        // Sizes in sp, later widened to float and passed to setTextSize, whose default unit is
        // scaled pixels.
        int smal=14;
        int sml=17;
        int med=20;
        int gr=24;

        // Must run before the first rows bind, since both getChildView and getGroupView read the
        // fields set below.
        sharedPreferences=getActivity().getSharedPreferences("VALUES",Context.MODE_PRIVATE);
        String tamanio_letra= sharedPreferences.getString("TAMLET", "MEDIANO");
            switch (tamanio_letra) {

                case "CHICO":
                    subletra=smal;
                    mainletra=sml;
                    break;
                case "MEDIANO":
                    subletra=sml;
                    mainletra=med;
                    break;

                case "GRANDE":
                    subletra=med;
                    mainletra=gr;
                    break;
            }
    }



}
