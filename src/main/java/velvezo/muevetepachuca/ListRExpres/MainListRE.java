/*
 * Shows four fixed routes as an expandable list inside a framework fragment. Each group row is a
 * route title with an icon, and each child row is a string resource styled by a per-group,
 * per-position table. onActivityCreated fills the grupos SparseArray, hands that same array to the
 * inner adaptador, then runs setupLETRA. The fragment's fields are state shared with the adapter:
 * setupLETRA writes the text sizes subletra and mainletra, and getChildView rewrites the colors no
 * and si from the theme preference each time it binds a child row. Rows read these fields only
 * when they are bound, so the values in effect at that moment are the ones shown.
 */
package velvezo.muevetepachuca.ListRExpres;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import velvezo.muevetepachuca.R;

public class MainListRE extends Fragment{

    /**
     * Assigned by both setupLETRA and getChildView, each time from the same VALUES preferences
     * file, so it only holds whichever handle was fetched last.
     */
    SharedPreferences sharedPreferences;
    /**
     * Text sizes are in sp and colors are ARGB ints. As int fields all four start at 0, and each
     * keeps its previous value whenever its preference string matches none of the cases that
     * assign it.
     */
    public int mainletra,subletra,no,si;
    /**
     * Keys must run 0, 1, 2 and so on with no gaps, because the adapter finds groups with
     * get(groupPosition) and counts them with size(). A missing key would make get return null for
     * that position.
     */
    SparseArray<GrupoDeItems> grupos = new SparseArray<GrupoDeItems>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Passing container still lets the layout root's params be resolved against it.
        View rootView = inflater.inflate(R.layout.activity_main_list, container, false);
        return rootView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The data must exist before the adapter is built. The adapter keeps a reference to grupos
        // and reads it whenever the list asks for counts or rows.
        crearDatos();
        // getView() returns the view made in onCreateView, which has already run by the time this
        // callback is called.
        ExpandableListView listView = (ExpandableListView)getView().findViewById(R.id.listViewexp);
        // The fragment's own grupos instance is passed, so fragment and adapter share one
        // SparseArray rather than separate copies.
        listView.setAdapter(new adaptador(getActivity(),grupos));
        // Runs after setAdapter, but it only assigns fields. getGroupView and getChildView read
        // mainletra and subletra when they bind rows, so the sizes used are whatever these fields
        // hold at bind time.
        setupLETRA();
    }

    /**
     * Builds the four groups in display order, keyed 0 to 3. Each child is a string resource id,
     * and its index in its group's list is the childPosition that getChildView switches on.
     * Adding, removing or reordering an entry here therefore shifts the icon and color of every
     * later row in that group unless the matching switch changes too. If this runs again, append
     * with keys 0 to 3 that already exist falls back to replacing them, so the array stays at four
     * groups instead of growing.
     */
    public void crearDatos(){
        // Group 0 has 31 children: the 19 entries from uno to diecinueve, then diecinueve_central,
        // then 11 more. These match cases 0 to 30 in getChildView.
        GrupoDeItems g1 = new GrupoDeItems("Ruta Expres T01", R.drawable.t01);
        g1.children.add(R.string.uno);
        g1.children.add(R.string.dos);
        g1.children.add(R.string.tres);
        g1.children.add(R.string.cuatro);
        g1.children.add(R.string.cinto);
        g1.children.add(R.string.seis);
        g1.children.add(R.string.siete);
        g1.children.add(R.string.ocho);
        g1.children.add(R.string.nueve);
        g1.children.add(R.string.diez);
        g1.children.add(R.string.once);
        g1.children.add(R.string.doce);
        g1.children.add(R.string.trece);
        g1.children.add(R.string.catorce);
        g1.children.add(R.string.quince);
        g1.children.add(R.string.dieciseis);
        g1.children.add(R.string.diecisiete);
        g1.children.add(R.string.dieciocho);
        g1.children.add(R.string.diecinueve);
        // This extra entry puts diecinueve_central at index 19. Every later entry in this group
        // therefore sits one index higher than in groups 1 and 2; for example, veintidos is child
        // 22 here but child 21 there.
        g1.children.add(R.string.diecinueve_central);
        g1.children.add(R.string.veinte);
        g1.children.add(R.string.veintiuno);
        g1.children.add(R.string.veintidos);
        g1.children.add(R.string.veintitres);
        g1.children.add(R.string.veinticuatro);
        g1.children.add(R.string.veinticinco);
        g1.children.add(R.string.veinticeis);
        g1.children.add(R.string.veinticiete);
        g1.children.add(R.string.veinticindo2);
        g1.children.add(R.string.veinticuatro2);
        g1.children.add(R.string.veintitres2);
        // Keys are appended in rising order from 0 to 3. Each key equals the group position the
        // adapter asks for.
        grupos.append(0, g1);

        // Group 1 lists the same strings as group 0 minus diecinueve_central, so it has 30
        // children, at indices 0 to 29.
        GrupoDeItems g2 = new GrupoDeItems("Ruta Expres T02", R.drawable.t02);
        g2.children.add(R.string.uno);
        g2.children.add(R.string.dos);
        g2.children.add(R.string.tres);
        g2.children.add(R.string.cuatro);
        g2.children.add(R.string.cinto);
        g2.children.add(R.string.seis);
        g2.children.add(R.string.siete);
        g2.children.add(R.string.ocho);
        g2.children.add(R.string.nueve);
        g2.children.add(R.string.diez);
        g2.children.add(R.string.once);
        g2.children.add(R.string.doce);
        g2.children.add(R.string.trece);
        g2.children.add(R.string.catorce);
        g2.children.add(R.string.quince);
        g2.children.add(R.string.dieciseis);
        g2.children.add(R.string.diecisiete);
        g2.children.add(R.string.dieciocho);
        g2.children.add(R.string.diecinueve);
        // Without diecinueve_central, veinte is child 19 here, the index that group 0 gives to
        // diecinueve_central.
        g2.children.add(R.string.veinte);
        g2.children.add(R.string.veintiuno);
        g2.children.add(R.string.veintidos);
        g2.children.add(R.string.veintitres);
        g2.children.add(R.string.veinticuatro);
        g2.children.add(R.string.veinticinco);
        g2.children.add(R.string.veinticeis);
        g2.children.add(R.string.veinticiete);
        g2.children.add(R.string.veinticindo2);
        g2.children.add(R.string.veinticuatro2);
        g2.children.add(R.string.veintitres2);
        grupos.append(1, g2);

        // Group 2 holds the same 30 entries in the same order as group 1, so both switches index
        // the same strings. Only the icons and colors assigned to those positions differ.
        GrupoDeItems g3 = new GrupoDeItems("Ruta Expres T04", R.drawable.t04);
        g3.children.add(R.string.uno);
        g3.children.add(R.string.dos);
        g3.children.add(R.string.tres);
        g3.children.add(R.string.cuatro);
        g3.children.add(R.string.cinto);
        g3.children.add(R.string.seis);
        g3.children.add(R.string.siete);
        g3.children.add(R.string.ocho);
        g3.children.add(R.string.nueve);
        g3.children.add(R.string.diez);
        g3.children.add(R.string.once);
        g3.children.add(R.string.doce);
        g3.children.add(R.string.trece);
        g3.children.add(R.string.catorce);
        g3.children.add(R.string.quince);
        g3.children.add(R.string.dieciseis);
        g3.children.add(R.string.diecisiete);
        g3.children.add(R.string.dieciocho);
        g3.children.add(R.string.diecinueve);
        g3.children.add(R.string.veinte);
        g3.children.add(R.string.veintiuno);
        g3.children.add(R.string.veintidos);
        g3.children.add(R.string.veintitres);
        g3.children.add(R.string.veinticuatro);
        g3.children.add(R.string.veinticinco);
        g3.children.add(R.string.veinticeis);
        g3.children.add(R.string.veinticiete);
        g3.children.add(R.string.veinticindo2);
        g3.children.add(R.string.veinticuatro2);
        g3.children.add(R.string.veintitres2);
        grupos.append(2, g3);

        // Group 3 repeats group 0's 31 entries, including diecinueve_central at index 19, so its
        // positions line up with group 0's.
        GrupoDeItems g4 = new GrupoDeItems("Ruta Paradora T05", R.drawable.t05);
        g4.children.add(R.string.uno);
        g4.children.add(R.string.dos);
        g4.children.add(R.string.tres);
        g4.children.add(R.string.cuatro);
        g4.children.add(R.string.cinto);
        g4.children.add(R.string.seis);
        g4.children.add(R.string.siete);
        g4.children.add(R.string.ocho);
        g4.children.add(R.string.nueve);
        g4.children.add(R.string.diez);
        g4.children.add(R.string.once);
        g4.children.add(R.string.doce);
        g4.children.add(R.string.trece);
        g4.children.add(R.string.catorce);
        g4.children.add(R.string.quince);
        g4.children.add(R.string.dieciseis);
        g4.children.add(R.string.diecisiete);
        g4.children.add(R.string.dieciocho);
        g4.children.add(R.string.diecinueve);
        g4.children.add(R.string.diecinueve_central);
        g4.children.add(R.string.veinte);
        g4.children.add(R.string.veintiuno);
        g4.children.add(R.string.veintidos);
        g4.children.add(R.string.veintitres);
        g4.children.add(R.string.veinticuatro);
        g4.children.add(R.string.veinticinco);
        g4.children.add(R.string.veinticeis);
        g4.children.add(R.string.veinticiete);
        g4.children.add(R.string.veinticindo2);
        g4.children.add(R.string.veinticuatro2);
        g4.children.add(R.string.veintitres2);
        grupos.append(3, g4);
    }

    /**
     * Inner rather than static, so its methods read and write the enclosing fragment's fields. It
     * reads subletra and mainletra for text sizes and overwrites no, si and sharedPreferences on
     * every child bind. Groups come from the SparseArray by position, and child rows come from
     * each group's children list.
     */
    public class adaptador extends BaseExpandableListAdapter {

        /**
         * Used for group-row inflation and for loading resources and drawables. getChildView
         * reaches preferences through the fragment's getActivity() instead.
         */
        public Activity activity;
        /**
         * Fetched once from the activity in the constructor and reused for every child-row
         * inflation.
         */
        public LayoutInflater inflater;
        /**
         * Shadows the fragment field of the same name. The constructor stores the reference it is
         * given, so changes made through the fragment's array are visible here.
         */
        private final SparseArray<GrupoDeItems> grupos;

        /**
         * activity must be non-null, since the constructor calls getLayoutInflater on it
         * immediately.
         */
        public adaptador(Activity activity, SparseArray<GrupoDeItems> grupos) {
            this.activity = activity;
            this.grupos = grupos;
            inflater = activity.getLayoutInflater();
        }

        /**
         * Returns the boxed string resource id stored by crearDatos. It throws if groupPosition
         * has no key, which makes the group null, or if childPosition is past the end of that
         * group's list.
         */
        public Object getChild(int groupPosition, int childPosition) {
            return grupos.get(groupPosition).children.get(childPosition);
        }
        /**
         * Every child reports id 0. hasStableIds returns false, so these ids are not declared
         * stable and need not be distinct.
         */
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }
        /**
         * Binds one child row in a fixed order: fetch its resource id, refresh the theme colors,
         * reuse or inflate the row, set its text, then pick icon, color and size from the switch
         * for this group and position. Every case sets all three properties. This matters because
         * convertView may be a row last bound for another group or position, and without it the
         * row would keep that row's icon and color.
         */
        public View getChildView(final int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // The (int) cast unboxes the Integer that getChild returns. The value is a string
            // resource id, not a number meant for display.
            final int pos = (int)getChild(groupPosition, childPosition);
            TextView textView=null;

            // Read on every child bind, so a changed THEME value is picked up the next time a row
            // is bound, without rebuilding the adapter.
            sharedPreferences = getActivity().getSharedPreferences("VALUES", Context.MODE_PRIVATE);
            // A missing THEME key falls back to PURPLEDARK.
            String temaVal = sharedPreferences.getString("THEME", "PURPLEDARK");
            // Any other value matches no case, leaving no and si at what they held before. If they
            // were never set they are 0, which as an ARGB int has alpha 0.
            switch (temaVal) {
                case "INDIGODARK":
                    // setTextColor reads the int as ARGB, so the top byte is alpha. Here 0xc0 is
                    // 192 of 255, about 75 percent opaque.
                    no = 0xc0f44336;
                    // Black at alpha 0xdf, which is 223 of 255.
                    si = 0xdf000000;
                    break;
                case "PURPLEDARK":
                    // White at alpha 0x40, which is 64 of 255 or about 25 percent opaque, so rows
                    // colored no show fainter than rows colored si.
                    no = 0x40ffffff;
                    // Opaque white, with alpha 0xff.
                    si = 0xffffffff;
                    break;
            }


            // Reuse the recycled row when the list offers one; otherwise inflate subitems_layout
            // with no parent.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.subitems_layout, null);
            }
            // Looked up on every bind, because the row may be a recycled one.
            textView = (TextView) convertView.findViewById(R.id.tv2);
            // setText(int) treats pos as a resource id and loads that string.
            textView.setText(pos);
            // A placeholder of 10 sp that stays only when no case below matches. With the current
            // data every child index of groups 0 to 3 has a case, so subletra replaces it.
            textView.setTextSize(10);

            // Cases 0 to 30 cover the 31 children of group 0. Eleven positions get a named icon
            // with si, and the other twenty get nopara with no.
            if (groupPosition==0) {//RUTA EXPRESS T01
                switch (childPosition) {
                    case 0:
                        // setCompoundDrawablesWithIntrinsicBounds takes left, top, right and
                        // bottom. The three zeros mean no drawable on those sides, so each row
                        // gets only a left icon, drawn at its own size.
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tellez, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 1:
                        // In every case of these four switches, a nopara icon is paired with the
                        // no color and any other icon with si. Keep that pairing when adding a
                        // case.
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 2:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.matilde, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 3:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 4:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 5:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 6:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 7:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.felipeangeles, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 8:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 9:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 10:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.juancdoria, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 11:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 12:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 13:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 14:
                        // Child 14, quince, gets bicentenario with si in all four groups, because
                        // the entries before index 19 share positions across groups.
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bicentenario, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 15:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 16:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 17:
                        // Child 17, dieciocho, gets tecnologicodemont in all four groups.
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tecnologicodemont, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 18:
                        // Child 18, diecinueve, gets central in all four groups; it is the last
                        // index where all four lists hold the same string.
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.central, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 19:
                        // Child 19 is diecinueve_central, present only in groups 0 and 3. Here it
                        // gets central_ori and si, while group 3 gives the same entry nopara and
                        // no.
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.central_ori, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 20:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 21:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 22:
                        // This is child 22, veintidos, because of the extra entry at 19. Group 1
                        // puts the same prepa icon on its child 21, which is the same string.
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.prepa, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 23:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 24:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 25:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.presidentealeman, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 26:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 27:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 28:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.plazajuarez, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 29:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 30:
                        // Position 30 is the last case because group 0 has 31 children. A 32nd
                        // entry in crearDatos would match no case and keep the 10 sp placeholder.
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                }

            }else if (groupPosition==1) {//RUTA EXPRESS T02
                // Cases 0 to 29 match the 30 children of group 1: fifteen get a named icon with
                // si, and fifteen get nopara with no. Each position from 19 on refers to the
                // string that group 0 holds one index later.
                switch (childPosition) {
                    case 0:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 1:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 2:
                        // Position 2, tres, has a named icon and si in every group.
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.matilde, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 3:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 4:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 5:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 6:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 7:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.felipeangeles, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 8:
                        // Positions 8 and 9, nueve and diez, get named icons in groups 1 and 3 but
                        // nopara in groups 0 and 2.
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.centrodejusticia, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 9:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.plazadetoros, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 10:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.juancdoria, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 11:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hospitales, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 12:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 13:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 14:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bicentenario, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 15:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.centrominero, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 16:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zonaplateada, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 17:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tecnologicodemont, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 18:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.central, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 19:
                        // Child 19 here is veinte, which group 0 shows at index 20 with the same
                        // nopara styling.
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 20:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 21:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.prepa, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 22:
                        // Child 22 is veintitres in this group's order. Group 0 shows that string
                        // at 23 with nopara, while this group gives it revolucion and si.
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.revolucion, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 23:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 24:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.presidentealeman, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 25:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 26:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 27:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.plazajuarez, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 28:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 29:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                }
            }else if (groupPosition==2) {//RUTA EXPRESS T04
                // Covers the same 30 positions over the same strings as group 1, again with
                // fifteen si rows and fifteen no rows, but at different positions.
                switch (childPosition) {
                    case 0:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 1:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 2:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.matilde, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 3:
                        // Unlike groups 0 and 1, position 3, cuatro, has its own icon and the si
                        // color here.
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.efrenrebollado, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 4:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.terceraedad, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 5:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 6:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ejercito, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 7:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.felipeangeles, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 8:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 9:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 10:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 11:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 12:
                        // sep at position 12 and tecnologico at 13 also appear at the same
                        // positions in group 3, since those indices come before
                        // diecinueve_central.
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sep, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 13:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tecnologico, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 14:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bicentenario, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 15:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 16:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 17:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tecnologicodemont, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 18:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.central, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 19:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 20:
                        // Child 20 is veintiuno in this group's order, one index before where
                        // groups 0 and 3 hold it.
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.santajulia, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 21:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 22:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 23:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 24:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.presidentealeman, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 25:
                        // Positions 25 and 26 are veinticeis and veinticiete here. Group 3 puts
                        // the same two icons one index later, on the same strings.
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ninosheroes, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 26:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.centrohistorico, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 27:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.plazajuarez, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 28:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                    case 29:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        break;
                }
            }else if (groupPosition==3) {//RUTA PARADORA T05
                // Cases 0 to 30 cover group 3's 31 children. Only position 19, diecinueve_central,
                // uses nopara and no; the other thirty use si with a named icon.
                switch (childPosition) {
                    case 0:
                        // Position 0, uno, has a named icon in groups 0 and 3 but nopara in groups
                        // 1 and 2.
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tellez, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 1:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gabrielmancera, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 2:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.matilde, 0, 0, 0);
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        break;
                    case 3:
                        // From here on the calls run color, size, then drawable. The three calls
                        // set separate properties, so the order does not change the result.
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.efrenrebollado, 0, 0, 0);
                        break;
                    case 4:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.terceraedad, 0, 0, 0);
                        break;
                    case 5:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sanantonio, 0, 0, 0);
                        break;
                    case 6:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ejercito, 0, 0, 0);
                        break;
                    case 7:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.felipeangeles, 0, 0, 0);
                        break;
                    case 8:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.centrodejusticia, 0, 0, 0);
                        break;
                    case 9:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.plazadetoros, 0, 0, 0);
                        break;
                    case 10:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.juancdoria, 0, 0, 0);
                        break;
                    case 11:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hospitales, 0, 0, 0);
                        break;
                    case 12:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sep, 0, 0, 0);
                        break;
                    case 13:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tecnologico, 0, 0, 0);
                        break;
                    case 14:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bicentenario, 0, 0, 0);
                        break;
                    case 15:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.centrominero, 0, 0, 0);
                        break;
                    case 16:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zonaplateada, 0, 0, 0);
                        break;
                    case 17:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tecnologicodemont, 0, 0, 0);
                        break;
                    case 18:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.central, 0, 0, 0);
                        break;
                    case 19:
                        // The single row in this group drawn with no and nopara.
                        textView.setTextColor(no);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopara, 0, 0, 0);
                        break;
                    case 20:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        // Child 20 is veinte here, because diecinueve_central holds index 19.
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cunadelfutbol, 0, 0, 0);
                        break;
                    case 21:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.santajulia, 0, 0, 0);
                        break;
                    case 22:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.prepa, 0, 0, 0);
                        break;
                    case 23:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.revolucion, 0, 0, 0);
                        break;
                    case 24:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.manueldublan, 0, 0, 0);
                        break;
                    case 25:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.presidentealeman, 0, 0, 0);
                        break;
                    case 26:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ninosheroes, 0, 0, 0);
                        break;
                    case 27:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.centrohistorico, 0, 0, 0);
                        break;
                    case 28:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.plazajuarez, 0, 0, 0);
                        break;
                    case 29:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        // Positions 29 and 30, veinticuatro2 and veintitres2, have icons in this
                        // group, while groups 0, 1 and 2 style those strings with nopara.
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.parquedelmaestro, 0, 0, 0);
                        break;
                    case 30:
                        textView.setTextColor(si);
                        textView.setTextSize(subletra);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bioparque, 0, 0, 0);
                        break;
                }
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // The same view, recycled or newly inflated, is handed back to the list.
            return convertView;
        }

        private void mostrarToast() {
            Toast toast = Toast.makeText(activity, "Ya  tu sabe", Toast.LENGTH_SHORT);
            toast.show();
        }

        /**
         * Counts come straight from crearDatos: 31, 30, 30 and 31 for groups 0 to 3. The switches
         * in getChildView match these ranges.
         */
        public int getChildrenCount(int groupPosition) {
            return grupos.get(groupPosition).children.size();
        }
        /**
         * Returns the GrupoDeItems stored under the key equal to groupPosition, or null if that
         * key is absent.
         */
        public Object getGroup(int groupPosition) {
            return grupos.get(groupPosition);
        }
        /**
         * Four after crearDatos. The list asks for positions 0 to size() minus 1, which is why the
         * keys must be contiguous from 0.
         */
        public int getGroupCount() {
            return grupos.size();
        }
        public void onGroupCollapsed(int groupPosition) {
            super.onGroupCollapsed(groupPosition);
        }
        public void onGroupExpanded(int groupPosition) {
            super.onGroupExpanded(groupPosition);
        }
        /**
         * Every group reports id 0, the same as every child.
         */
        public long getGroupId(int groupPosition) {
            return 0;
        }

        /**
         * Builds a header row by reusing convertView or inflating list_item_layout without a
         * parent, then setting title, size and icon. All three are set on every call, so a
         * recycled header never keeps another group's content. isExpanded is not read, so the
         * header's own views do not change when a group opens or closes.
         */
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                // Reached only when no recycled header is available.
                LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.list_item_layout, null);
            }

            // The group object holds the title in nombre and the icon resource id in icono, as
            // set by the GrupoDeItems constructor calls in crearDatos.
            GrupoDeItems grupo = (GrupoDeItems) getGroup(groupPosition);
            TextView textView = (TextView) v.findViewById(R.id.nombre);
            textView.setText(grupo.nombre);
            // mainletra is read at bind time. For each size setting it is 3 or 4 sp above
            // subletra, for example 20 against 17 for MEDIANO.
            textView.setTextSize(mainletra);
            ImageView imageView = (ImageView) v.findViewById(R.id.imagen);
            // icono must be a drawable resource id. The ids come from the R.drawable constants
            // passed in crearDatos.
            imageView.setImageDrawable(activity.getResources().getDrawable(grupo.icono));
            return v;
        }

        /**
         * With false, the list must not assume an id names the same item across data changes,
         * which fits every id being 0.
         */
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Every child row, in every group and at every position, is reported as not selectable;
         * both arguments are ignored.
         */
        public boolean isChildSelectable(int arg0, int arg1) {
            return false;
        }

    }
    /**
     * Maps the TAMLET preference to a pair of sizes in sp, the unit TextView.setTextSize(float)
     * uses: CHICO gives 14 and 17, MEDIANO 17 and 20, and GRANDE 20 and 24, for child and group
     * text. A missing key falls back to MEDIANO. Within this file only onActivityCreated calls it,
     * so a new size is applied when the fragment's view is set up again.
     */
    public void setupLETRA(){
        // The same VALUES file that getChildView reads for THEME.
        sharedPreferences = getActivity().getSharedPreferences("VALUES", Context.MODE_PRIVATE);
        String tamlet = sharedPreferences.getString("TAMLET", "MEDIANO");

        // A value other than these three strings matches no case and leaves both sizes as they
        // were.
        switch (tamlet) {
            case "CHICO":
                subletra = 14;
                mainletra = 17;
                break;
            case "MEDIANO":
                subletra=17;
                mainletra = 20;
                break;
            case "GRANDE":
                subletra=20;
                mainletra = 24;
                break;
        }
    }
}
