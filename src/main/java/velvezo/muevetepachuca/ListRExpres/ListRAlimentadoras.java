/*
 * Builds a two-level expandable list of twenty-five route groups and lets the first row of any
 * group open a map screen for that route. Each group is a header with a name and an icon, over
 * rows of string resources. onActivityCreated fills the shared SparseArray through crearDatos and
 * hands that same instance to the inner adaptador. It then reads a saved text-size choice and an
 * optional notice from two SharedPreferences files. The adapter works from positions: group keys
 * must equal list positions 0 to 24, and child 0 of each group must be the map row, because the
 * icon switch and the click handler both test position numbers rather than row content.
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

import velvezo.muevetepachuca.Fragments.GoogleMapsFragment;
import velvezo.muevetepachuca.R;

/**
 * Fragment that owns the list and the screen change. Its inflated layout is expected to hold
 * listViewexp, ali_titulo and ali_mensaje, and the hosting activity must have a content_frame
 * container for changeFragment to replace.
 */
public class ListRAlimentadoras extends Fragment {

    /**
     * Group data keyed by list position. The adapter reads it with get(position), so keys must run
     * from 0 without gaps, or a lookup returns null and the row bind fails on .children. The field
     * belongs to the fragment instance, not the view, so it outlives a view rebuild. Running
     * crearDatos again overwrites the entries under the same keys instead of adding more, because
     * append on a key that is not above the largest existing key behaves like put.
     */
    SparseArray<GrupoDeItems> grupos = new SparseArray<GrupoDeItems>();
    /**
     * Shared by two different files: setupLETRA points it at "VALUES", then Mensaje repoints it at
     * "alimentadora". After onActivityCreated it refers to the latter.
     */
    SharedPreferences       sharedPreferences;
    public int si;
    /**
     * mainletra is the header text size passed to setTextSize, which reads a plain number as
     * scaled pixels. Both fields stay 0 until setupLETRA matches one of its three stored choices;
     * subletra is set alongside mainletra there.
     */
    public int no, mainletra, subletra;


    /**
     * Only inflates the layout, with attachToRoot false because the fragment manager adds the
     * returned view to container itself. Lookups into the view wait until onActivityCreated, when
     * getView() returns it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.list_alimentadora, container, false);
    }

    /**
     * Runs after onCreateView, so getView() here is the inflated list_alimentadora layout. It runs
     * again each time the view is rebuilt, for example when the map fragment is popped off the
     * back stack.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The groups must be filled before the adapter is built, because the adapter keeps this
        // same SparseArray and the list reads counts and rows from it once it has an adapter.
        crearDatos();
        // listViewexp is looked up in this fragment's own view, so the id must exist in
        // list_alimentadora.
        ExpandableListView listView = (ExpandableListView) getView().findViewById(R.id.listViewexp);
        // The adapter receives the grupos instance itself, so the adapter and the fragment read
        // the same entries.
        adaptador adapter = new adaptador(getActivity(), grupos);
        // From here on the list calls getGroupCount, getGroupView and getChildView as it needs
        // rows; nothing is drawn in this method itself.
        listView.setAdapter(adapter);



        // Comes after setAdapter but still works because getGroupView reads mainletra each time it
        // binds a header, so headers bound after this call use the stored size.
        setupLETRA();
        // Fills and reveals the optional title and message above the list, and only when a title
        // has been saved.
        Mensaje();


    }

    /**
     * Each block creates a GrupoDeItems with a display name and a header drawable, adds child
     * string-resource ids with R.string.vermapa first, then appends the group under the next key.
     * Child order here is display order. A child added or removed here needs the matching case in
     * getChildView's icon switch. A new group needs cases in that switch, in onClick and in
     * changeFragment.
     */
    public void crearDatos() {

        // The second constructor argument is the drawable id that getGroupView later shows as the
        // header icon.
        GrupoDeItems grupo = new GrupoDeItems("Matilde", R.drawable.ra1);

        // The map row must come first: onClick acts only for childPosition 0, and getChildView
        // gives position 0 the vermapa2 icon.
        grupo.children.add(R.string.vermapa);//posicion 0
        grupo.children.add(R.string.ra);
        grupo.children.add(R.string.ra2);
        grupo.children.add(R.string.ra3);
        grupo.children.add(R.string.ra4);
        grupo.children.add(R.string.ra5);
        grupo.children.add(R.string.ra6);

        // Key 0 equals this group's list position. Its seven children (the map row plus six) match
        // cases 0 to 6 in getChildView, and onClick sends position 0 to changeFragment(1).
        grupos.append(0, grupo);

        // Group 1 ends with six children, so its icon switch stops at case 5, and its map row
        // leads to changeFragment(2).
        grupo = new GrupoDeItems("Valle Verde", R.drawable.ra1);
        grupo.children.add(R.string.vermapa);//posicion 0
        grupo.children.add(R.string.ra7);
        grupo.children.add(R.string.ra8);
        grupo.children.add(R.string.ra9);
        grupo.children.add(R.string.ra10);
        grupo.children.add(R.string.ra11);


        grupos.append(1, grupo);

        // Group 2 has eight children, covered by cases 0 to 7, and its map row calls
        // changeFragment(3).
        grupo = new GrupoDeItems("San Alfonso", R.drawable.ra2);
        grupo.children.add(R.string.vermapa);//posicion 0
        grupo.children.add(R.string.ra15);
        grupo.children.add(R.string.ra16);
        grupo.children.add(R.string.ra17);
        grupo.children.add(R.string.ra18);
        grupo.children.add(R.string.ra19);
        grupo.children.add(R.string.ra20);
        grupo.children.add(R.string.ra21);

        grupos.append(2, grupo);

        // Only three children here, the map row and two others, so getChildView's case 3 lists
        // positions 0 to 2.
        grupo = new GrupoDeItems("Real de Joyas", R.drawable.ra2b);
        grupo.children.add(R.string.vermapa);//posicion 0
        grupo.children.add(R.string.ra22a);
        grupo.children.add(R.string.ra22);

        grupos.append(3, grupo);

        // Group 4 has seven children, and its map row calls changeFragment(5).
        grupo = new GrupoDeItems("Matilde – Central", R.drawable.ra2c);
        grupo.children.add(R.string.vermapa);//posicion 0
        grupo.children.add(R.string.ra29);
        grupo.children.add(R.string.ra30);
        grupo.children.add(R.string.ra31);
        grupo.children.add(R.string.ra32);
        grupo.children.add(R.string.ra33);
        grupo.children.add(R.string.ra34);

        grupos.append(4, grupo);

        // Group 5 has three children, like group 3, and its map row calls changeFragment(6).
        grupo = new GrupoDeItems("Viñedos - Tellez", R.drawable.ra2d);
        grupo.children.add(R.string.vermapa);//posicion 0
        grupo.children.add(R.string.ra290);
        grupo.children.add(R.string.ra300);

        grupos.append(5, grupo);

        // Group 6 has five children, matched by cases 0 to 4.
        grupo = new GrupoDeItems("Real de Toledo", R.drawable.ra3);
        grupo.children.add(R.string.vermapa);//posicion 0
        grupo.children.add(R.string.ra35);
        grupo.children.add(R.string.ra36);
        // Rows show in the order they are added here, so ra38 appears above ra37.
        grupo.children.add(R.string.ra38);
        grupo.children.add(R.string.ra37);


        grupos.append(6, grupo);

        // Group 7 has four children, and its map row leads to changeFragment(8).
        grupo = new GrupoDeItems("La Palma", R.drawable.ra4);
        grupo.children.add(R.string.vermapa);//posicion 0
        grupo.children.add(R.string.ra41);
        grupo.children.add(R.string.ra42);
        grupo.children.add(R.string.ra43);

        grupos.append(7, grupo);

        // Group 8 has seven children, and its map row leads to changeFragment(9).
        grupo = new GrupoDeItems("Parque Urbano", R.drawable.ra5);
        grupo.children.add(R.string.vermapa);//posicion 0
        grupo.children.add(R.string.ra47);
        grupo.children.add(R.string.ra48);
        grupo.children.add(R.string.ra49);
        grupo.children.add(R.string.ra50);
        grupo.children.add(R.string.ra51);
        grupo.children.add(R.string.ra52);
        grupos.append(8, grupo);

        // Group 9 has four children, and its map row leads to changeFragment(10).
        grupo = new GrupoDeItems("Hogares Unión", R.drawable.ra6);
        grupo.children.add(R.string.vermapa);//posicion 0
        grupo.children.add(R.string.ra53);
        grupo.children.add(R.string.ra54);
        grupo.children.add(R.string.ra55);
        grupos.append(9, grupo);

        // Group 10 has six children, matched by cases 0 to 5.
        grupo = new GrupoDeItems("Rancho La Colonia", R.drawable.ra7);
        grupo.children.add(R.string.vermapa);//posicion 0
        grupo.children.add(R.string.ra59);
        grupo.children.add(R.string.ra60);
        grupo.children.add(R.string.ra62);
        grupo.children.add(R.string.ra621);
        grupo.children.add(R.string.ra64);

        grupos.append(10, grupo);

        // "Los Tuzos" appears again at key 16 with a different header drawable. The two are told
        // apart only by position: onClick sends 11 to changeFragment(12) and 16 to
        // changeFragment(17).
        grupo = new GrupoDeItems("Los Tuzos", R.drawable.ra8);
        grupo.children.add(R.string.vermapa);//posicion 0
        grupo.children.add(R.string.ra650);
        grupo.children.add(R.string.ra65);
        grupo.children.add(R.string.ra651);
        grupo.children.add(R.string.ra652);
        grupo.children.add(R.string.ra66);
        grupo.children.add(R.string.ra67);
        grupo.children.add(R.string.ra70);

        grupos.append(11, grupo);

        // Group 12 has six children, and its map row leads to changeFragment(13).
        grupo = new GrupoDeItems("Pitahayas", R.drawable.ra9);
        grupo.children.add(R.string.vermapa);//posicion 0
        grupo.children.add(R.string.ra73);
        grupo.children.add(R.string.ra74);
        grupo.children.add(R.string.ra75);
        grupo.children.add(R.string.ra76);
        grupo.children.add(R.string.ra77);

        grupos.append(12, grupo);

        // Group 13 has seven children, and its map row leads to changeFragment(14).
        grupo = new GrupoDeItems("Paseo de Camelinas", R.drawable.ra10);
        grupo.children.add(R.string.vermapa);//posicion 0
        grupo.children.add(R.string.ra79);
        grupo.children.add(R.string.ra80);
        grupo.children.add(R.string.ra81);
        grupo.children.add(R.string.ra82);
        grupo.children.add(R.string.ra83);
        grupo.children.add(R.string.ra84);

        grupos.append(13, grupo);

        // Group 14 has eight children, matched by cases 0 to 7.
        grupo = new GrupoDeItems("El Huixmí", R.drawable.ra11);
        grupo.children.add(R.string.vermapa);//posicion 0
        grupo.children.add(R.string.ra85);
        grupo.children.add(R.string.ra86);
        grupo.children.add(R.string.ra87);
        grupo.children.add(R.string.ra88);
        grupo.children.add(R.string.ra89);
        grupo.children.add(R.string.ra90);
        grupo.children.add(R.string.ra91);

        grupos.append(14, grupo);

        // There is no position comment here, but R.string.vermapa is still added first, as the
        // click handler requires.
        grupo = new GrupoDeItems("Magisterio - Juan C.D.", R.drawable.ra12);
        grupo.children.add(R.string.vermapa);
        grupo.children.add(R.string.ra92);
        grupo.children.add(R.string.ra93);
        grupo.children.add(R.string.ra94);
        grupo.children.add(R.string.ra95);
        grupo.children.add(R.string.ra96);
        grupo.children.add(R.string.ra97);

        grupos.append(15, grupo);

        // The second "Los Tuzos" group: key 16 and seven children, with its map row sending
        // changeFragment(17).
        grupo = new GrupoDeItems("Los Tuzos", R.drawable.ra13);
        grupo.children.add(R.string.vermapa);//posicion 0
        grupo.children.add(R.string.ra98);
        grupo.children.add(R.string.ra99);
        grupo.children.add(R.string.ra100);
        grupo.children.add(R.string.ra101);
        grupo.children.add(R.string.ra102);
        grupo.children.add(R.string.ra103);

        grupos.append(16, grupo);

        // Group 17 has seven children, and its map row leads to changeFragment(18).
        grupo = new GrupoDeItems("San Pedro Nopancalco", R.drawable.ra14);
        grupo.children.add(R.string.vermapa);
        grupo.children.add(R.string.ra104);
        grupo.children.add(R.string.ra105);
        grupo.children.add(R.string.ra106);
        grupo.children.add(R.string.ra107);
        grupo.children.add(R.string.ra108);
        grupo.children.add(R.string.ra109);

        grupos.append(17, grupo);

        // Group 18 has six children, and its map row leads to changeFragment(19).
        grupo = new GrupoDeItems("La Loma – Central", R.drawable.ra15);
        grupo.children.add(R.string.vermapa);
        grupo.children.add(R.string.ra116);
        grupo.children.add(R.string.ra117);
        grupo.children.add(R.string.ra118);
        grupo.children.add(R.string.ra119);
        grupo.children.add(R.string.ra121);

        grupos.append(18, grupo);

        // Group 19 has six children, and its map row leads to changeFragment(20).
        grupo = new GrupoDeItems("Abetos – Central", R.drawable.ra15b);
        grupo.children.add(R.string.vermapa);
        grupo.children.add(R.string.ra122);
        grupo.children.add(R.string.ra123);
        grupo.children.add(R.string.ra124);
        grupo.children.add(R.string.ra125);
        grupo.children.add(R.string.ra127);

        grupos.append(19, grupo);

        // Group 20 has six children, and its map row leads to changeFragment(21).
        grupo = new GrupoDeItems("Col. Colosio - Central", R.drawable.ra15c);
        grupo.children.add(R.string.vermapa);
        grupo.children.add(R.string.ra128);
        grupo.children.add(R.string.ra1280);
        grupo.children.add(R.string.ra129);
        grupo.children.add(R.string.ra130);
        grupo.children.add(R.string.ra133);

        grupos.append(20, grupo);

        // Group 21 has five children, matched by cases 0 to 4.
        grupo = new GrupoDeItems("San Carlos", R.drawable.ra16);
        grupo.children.add(R.string.vermapa);
        grupo.children.add(R.string.ra135);
        grupo.children.add(R.string.ra136);
        grupo.children.add(R.string.ra137);
        grupo.children.add(R.string.ra138);

        grupos.append(21, grupo);

        // Eleven children, the map row plus ten, so getChildView's case 22 lists positions 0
        // through 10. Its map row calls changeFragment(23).
        grupo = new GrupoDeItems("Punta Azul/ H. General", R.drawable.ra17);
        grupo.children.add(R.string.vermapa);
        grupo.children.add(R.string.ra143);
        grupo.children.add(R.string.ra144);
        grupo.children.add(R.string.ra145);
        grupo.children.add(R.string.ra146);
        grupo.children.add(R.string.ra147);
        grupo.children.add(R.string.ra148);
        grupo.children.add(R.string.ra149);
        grupo.children.add(R.string.ra150);
        grupo.children.add(R.string.ra1512);
        grupo.children.add(R.string.ra1513);

        grupos.append(22, grupo);

        // Holds only the map row and R.string.none. onClick for position 23 calls no
        // changeFragment, which is why the following group also uses route number 24.
        grupo = new GrupoDeItems("Real del Valle", R.drawable.ra18);
        grupo.children.add(R.string.vermapa);//posicion 0
        grupo.children.add(R.string.none);

        grupos.append(23, grupo);

        // The largest group: twelve children, covered by cases 0 to 11. Its map row calls
        // changeFragment(24).
        grupo = new GrupoDeItems("Parque de Poblamiento", R.drawable.ra19);
        grupo.children.add(R.string.vermapa);//posicion 0
        grupo.children.add(R.string.ra159);
        grupo.children.add(R.string.ra160);
        grupo.children.add(R.string.ra161);
        grupo.children.add(R.string.ra162);
        grupo.children.add(R.string.ra163);
        grupo.children.add(R.string.ra164);
        grupo.children.add(R.string.ra165);
        // These four are appended after ra165 and display in this descending order.
        grupo.children.add(R.string.ra155);
        grupo.children.add(R.string.ra154);
        grupo.children.add(R.string.ra153);
        grupo.children.add(R.string.ra152);


        // After this call grupos holds keys 0 to 24, so getGroupCount returns 25.
        grupos.append(24, grupo);
    }

    /**
     * Reads "TAMLET" from the private "VALUES" file, using "MEDIANO" when the key is absent, and
     * picks the header and child sizes from it. For example, "GRANDE" gives mainletra 24 and
     * subletra 20. A stored value outside the three cases matches nothing, so both fields keep
     * their previous values, which are 0 on a fresh instance.
     */
    public void setupLETRA() {
        // MODE_PRIVATE limits the file to this app. The same file name must be used wherever
        // "TAMLET" is written for this read to see it.
        sharedPreferences = getActivity().getSharedPreferences("VALUES", Context.MODE_PRIVATE);
        String letra = sharedPreferences.getString("TAMLET","MEDIANO");
        // A switch on a String compares with equals, so the match is case sensitive: "grande"
        // matches no case.
        switch (letra){
            // The smallest choice gives 17 for headers and 14 for children.
            case "CHICO":
                mainletra=17;
                subletra= 14;
                break;
            // Also the default when nothing is stored, giving 20 and 17.
            case "MEDIANO":
                mainletra=20;
                subletra=17;
                break;
            case "GRANDE":
                mainletra=24;
                subletra=20;
                break;
        }

    }

    /**
     * For ra from 1 to 24, each branch stores ra under "ra" in a fresh Bundle, attaches it to a
     * new GoogleMapsFragment and replaces whatever content_frame holds. It also pushes the
     * transaction onto the back stack, so Back returns to this list. Any other value, such as 0 or
     * 25, matches no branch and nothing happens. For example, tapping the first row of group 2
     * calls changeFragment(3), and the map fragment receives ra = 3.
     */
    public void changeFragment(int ra) {

        // A new Bundle and a new fragment are made on each call, so two map screens never share
        // arguments.
        Bundle bundle = new Bundle();
        // The branches differ only in the number they store. The chain is tested top to bottom,
        // and each value matches exactly one branch.
        if (ra == 1) {
            bundle.putInt("ra", 1);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            // replace removes this fragment's view from content_frame, and addToBackStack(null)
            // lets Back reverse it. On the way back the view is rebuilt and onActivityCreated runs
            // again. commit schedules the transaction instead of running it at once.
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        } else if (ra == 2) {
            bundle.putInt("ra", 2);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        } else if (ra == 3) {
            bundle.putInt("ra", 3);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        } else if (ra == 4) {
            bundle.putInt("ra", 4);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        } else if (ra == 5) {
            bundle.putInt("ra", 5);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        } else if (ra == 6) {
            bundle.putInt("ra", 6);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        } else if (ra == 7) {
            bundle.putInt("ra", 7);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        } else if (ra == 8) {
            bundle.putInt("ra", 8);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        } else if (ra == 9) {
            bundle.putInt("ra", 9);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        } else if (ra == 10) {
            bundle.putInt("ra", 10);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        } else if (ra == 11) {
            bundle.putInt("ra", 11);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        } else if (ra == 12) {
            bundle.putInt("ra", 12);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        } else if (ra == 13) {
            bundle.putInt("ra", 13);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        } else if (ra == 14) {
            bundle.putInt("ra", 14);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        } else if (ra == 15) {
            bundle.putInt("ra", 15);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        } else if (ra == 16) {
            bundle.putInt("ra", 16);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        } else if (ra == 17) {
            bundle.putInt("ra", 17);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        } else if (ra == 18) {
            bundle.putInt("ra", 18);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        } else if (ra == 19) {
            bundle.putInt("ra", 19);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        } else if (ra == 20) {
            bundle.putInt("ra", 20);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        } else if (ra == 21) {
            bundle.putInt("ra", 21);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        } else if (ra == 22) {
            bundle.putInt("ra", 22);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        } else if (ra == 23) {
            bundle.putInt("ra", 23);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        } else if (ra == 24) {
            // The last handled number, used by the Parque de Poblamiento group at position 24. No
            // branch exists above 24.
            bundle.putInt("ra", 24);
            Fragment fragment = new GoogleMapsFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, null).addToBackStack(null).commit();
        }
    }


    /**
     * Reads "titulo" and "mensaje" from the "alimentadora" file, with null when either is absent.
     * Only a stored title triggers display, and then both views get their text and become VISIBLE
     * together. With no title neither view is touched, even if a message is stored, so both keep
     * the visibility set in the layout.
     */
    public void Mensaje() {
        // This reassigns the shared sharedPreferences field, so after this line it no longer
        // points at the "VALUES" file that setupLETRA used.
        sharedPreferences = getActivity().getSharedPreferences("alimentadora", Context.MODE_PRIVATE);
        String titulo= sharedPreferences.getString("titulo", null);
        String mensaje= sharedPreferences.getString("mensaje", null);
        // The title alone decides whether the block runs. The message is not checked and is passed
        // to setText as read.
        if(!(titulo==null)){
            // getView() is available because this runs from onActivityCreated, after the view has
            // been inflated.
            TextView tv= (TextView)getView().findViewById(R.id.ali_titulo);
            tv.setText(titulo);
            tv.setVisibility(View.VISIBLE);
            TextView mens= (TextView)getView().findViewById(R.id.ali_mensaje);
            mens.setText(mensaje);
            mens.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A non-static inner class, so onClick can call the enclosing fragment's changeFragment and
     * getGroupView can read its mainletra. Groups come from the SparseArray by position. Children
     * are boxed Integer string-resource ids that getChildView renders.
     */
    public class adaptador extends BaseExpandableListAdapter {

        /**
         * Used for toasts, resources and the system inflater, so it must be a live activity while
         * rows are bound or tapped.
         */
        public Activity activity;
        /**
         * The same instance the fragment filled in crearDatos, so this parameter name shadows the
         * outer field of the same name inside the adapter.
         */
        private final SparseArray<GrupoDeItems> grupos;
        /**
         * Taken from the activity and used only by getChildView; getGroupView fetches its own
         * inflater from the system service.
         */
        public LayoutInflater inflater;


        public adaptador(Activity act, SparseArray<GrupoDeItems> grupos) {
            activity = act;
            this.grupos = grupos;
            inflater = act.getLayoutInflater();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the Integer id stored in crearDatos, which getChildView unboxes. A group key
            // missing from the array yields null, so the chained .children fails for such a
            // position.
            return grupos.get(groupPosition).children.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Returns 0 for every child. hasStableIds is false, so the list does not rely on these
            // ids to track rows.
            return 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // The count comes straight from the children list: 3 for group 3 and 12 for group 24.
            // This is also the range the list passes back as childPosition.
            return grupos.get(groupPosition).children.size();
        }

        /**
         * Resolves the row's string id, reuses or inflates the row view, sets its text, picks a
         * left icon by position, and installs a click listener bound to these positions. Rows are
         * recycled across groups, so each step must overwrite everything an earlier binding of the
         * same view set.
         */
        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {

            // The Integer is unboxed to int so that setText(int) treats it as a string-resource
            // id. For example, group 3 child 1 yields R.string.ra22a. A null here would fail on
            // unboxing.
            final int children = (Integer) getChild(groupPosition, childPosition);
            View view = null;

            // convertView is a row previously returned by this method; reusing it avoids inflating
            // a new view on every scroll.
            if (convertView == null) {
                // Inflated with no parent because the list attaches the returned view itself.
                view = inflater.inflate(R.layout.subitems_layout, null);
            } else {
                view = convertView;
            }

            // tv2 must exist in subitems_layout, since both inflated and recycled rows come from
            // that layout.
            TextView text = (TextView) view.findViewById(R.id.tv2);
            text.setText(children);

            // Every case sets vermapa2 for position 0 and urban for the rest. Each case's
            // positions match its group's child count from crearDatos. A position with no case
            // leaves whatever compound drawable the recycled row had from its previous binding, so
            // each new child in crearDatos needs a case here.
            switch (groupPosition) {
                case 0:
                    switch (childPosition) {
                        // The four arguments are left, top, right and bottom drawable ids. A 0
                        // means no drawable, so each call sets the left icon and clears the other
                        // three sides.
                        case 0:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0);break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);break;
                        case 3:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);break;
                        case 4:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);break;
                        case 5:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);break;
                        case 6:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);break;
                    }
                    break;
                // Group 1 has six children, so this inner switch ends at case 5.
                case 1:
                    switch (childPosition) {
                        case 0:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0);break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);break;
                        case 3:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);break;
                        case 4:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);break;
                        case 5:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);break;
                    }
                    break;
                case 2:
                    switch (childPosition) {
                        case 0:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0);break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);break;
                        case 3:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);break;
                        case 4:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);break;
                        case 5:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);break;
                        case 6:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);break;
                        case 7:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);break;

                    }
                    break;
                // Group 3 has three children, so only positions 0 to 2 are listed.
                case 3:
                    switch (childPosition) {
                        case 0:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0);break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);break;

                    }
                    break;
                case 4:
                    switch (childPosition) {
                        case 0:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0); break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 3:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 4:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 5:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 6:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                    }
                    break;
                case 5:
                    switch (childPosition) {
                        case 0:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0); break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                    }
                    break;
                // Group 6 has five children, covered by cases 0 to 4.
                case 6:
                    switch (childPosition) {
                        case 0: text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0); break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 3:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 4:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                    }
                    break;
                case 7:
                    switch (childPosition) {
                        case 0: text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0); break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 3:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                    }
                    break;
                case 8:
                    switch (childPosition) {
                        case 0:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0);  break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);  break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);  break;
                        case 3:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);  break;
                        case 4:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);  break;
                        case 5:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0);  break;
                        case 6:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                    }
                    break;
                case 9:
                    switch (childPosition) {
                        case 0:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0); break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 3:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                    }
                    break;
                case 10:
                    switch (childPosition) {
                        case 0:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0); break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 3:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 4:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 5:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                    }
                    break;
                // Group 11 has eight children, covered by cases 0 to 7.
                case 11:
                    switch (childPosition) {
                        case 0:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0); break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 3:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 4:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 5:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 6:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 7:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                    }
                    break;
                case 12:
                    switch (childPosition) {
                        case 0:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0); break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 3:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 4:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 5:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                    }
                    break;
                case 13:
                    switch (childPosition) {
                        case 0:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0); break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 3:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 4:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 5:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 6:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                    }
                    break;
                case 14:
                    switch (childPosition) {
                        case 0:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0); break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 3:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 4:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 5:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 6:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 7:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                    }
                    break;
                case 15:
                    switch (childPosition) {
                        case 0:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0); break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 3:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 4:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 5:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 6:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                    }
                    break;
                case 16:
                    switch (childPosition) {
                        case 0:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0); break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 3:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 4:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 5:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 6:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                    }
                    break;
                case 17:
                    switch (childPosition) {
                        case 0:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0); break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 3:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 4:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 5:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 6:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                    }
                    break;
                case 18:
                    switch (childPosition) {
                        case 0:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0); break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 3:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 4:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 5:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                    }
                    break;
                case 19:
                    switch (childPosition) {
                        case 0:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0); break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 3:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 4:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 5:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                    }
                    break;
                case 20:
                    switch (childPosition) {
                        case 0:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0); break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 3:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 4:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 5:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                    }
                    break;
                case 21:
                    switch (childPosition) {
                        case 0:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0); break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 3:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 4:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                    }
                    break;
                // Group 22 has eleven children, so positions run to 10.
                case 22:
                    switch (childPosition) {
                        case 0:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0); break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 3:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 4:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 5:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 6:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 7:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 8:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 9:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 10:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                    }
                    break;
                // Group 23 has two rows, the map row and R.string.none.
                case 23:
                    switch (childPosition) {
                        case 0:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0); break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                    }
                    break;
                // Group 24 has twelve children, the widest switch, ending at case 11.
                case 24:
                    switch (childPosition) {
                        case 0:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vermapa2,0,0,0); break;
                        case 1:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 2:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 3:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 4:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 5:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 6:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 7:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 8:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 9:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 10:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                        case 11:text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.urban,0,0,0); break;
                    }
                    break;
            }

            // the first child of each group opens that route's map
            view.setOnClickListener(new View.OnClickListener() {
                // Tests the group and child positions captured when this row was last bound. A
                // view holds one click listener and each bind sets a new one, so a recycled row
                // always acts on its current positions. Only childPosition 0 has a branch; taps on
                // other rows do nothing. Toast texts are separate literals from the names passed
                // in crearDatos, so renaming a group means editing both places.
                @Override
                public void onClick(View v) {
                    // Example: group 0 row 0 shows "Matilde" and calls changeFragment(1).
                    // Positions 0 to 22 all follow this group-plus-one pattern.
                    if (groupPosition == 0 && childPosition == 0) {
                        Toast.makeText(activity, "Matilde", Toast.LENGTH_SHORT).show();
                        changeFragment(1);
                    } else if (groupPosition == 1 && childPosition == 0) {
                        Toast.makeText(activity, "Valle Verde", Toast.LENGTH_SHORT).show();
                        changeFragment(2);
                    } else if (groupPosition == 2 && childPosition == 0) {
                        Toast.makeText(activity, "San Alfonso", Toast.LENGTH_SHORT).show();
                        changeFragment(3);
                    } else if (groupPosition == 3 && childPosition == 0) {
                        Toast.makeText(activity, "Real de Joyas", Toast.LENGTH_SHORT).show();
                        changeFragment(4);
                    } else if (groupPosition == 4 && childPosition == 0) {
                        Toast.makeText(activity, "Matilde – Central", Toast.LENGTH_SHORT).show();
                        changeFragment(5);
                    } else if (groupPosition == 5 && childPosition == 0) {
                        Toast.makeText(activity, "Viñedos - Tellez", Toast.LENGTH_SHORT).show();
                        changeFragment(6);
                    } else if (groupPosition == 6 && childPosition == 0) {
                        Toast.makeText(activity, "Real de Toledo", Toast.LENGTH_SHORT).show();
                        changeFragment(7);
                    } else if (groupPosition == 7 && childPosition == 0) {
                        Toast.makeText(activity, "La Palma", Toast.LENGTH_SHORT).show();
                        changeFragment(8);
                    } else if (groupPosition == 8 && childPosition == 0) {
                        Toast.makeText(activity, "Parque Urbano", Toast.LENGTH_SHORT).show();
                        changeFragment(9);
                    } else if (groupPosition == 9 && childPosition == 0) {
                        Toast.makeText(activity, "Hogares Unión", Toast.LENGTH_SHORT).show();
                        changeFragment(10);
                    } else if (groupPosition == 10 && childPosition == 0) {
                        Toast.makeText(activity, "Rancho La Colonia", Toast.LENGTH_SHORT).show();
                        changeFragment(11);
                    } else if (groupPosition == 11 && childPosition == 0) {
                        // Same toast text as position 16, but this branch opens route 12 while the
                        // other opens route 17.
                        Toast.makeText(activity, "Los Tuzos", Toast.LENGTH_SHORT).show();
                        changeFragment(12);
                    } else if (groupPosition == 12 && childPosition == 0) {
                        Toast.makeText(activity, "Pitahayas", Toast.LENGTH_SHORT).show();
                        changeFragment(13);
                    } else if (groupPosition == 13 && childPosition == 0) {
                        Toast.makeText(activity, "Paseo de Camelinas", Toast.LENGTH_SHORT).show();
                        changeFragment(14);
                    } else if (groupPosition == 14 && childPosition == 0) {
                        Toast.makeText(activity, "El Huixmí", Toast.LENGTH_SHORT).show();
                        changeFragment(15);
                    } else if (groupPosition == 15 && childPosition == 0) {
                        Toast.makeText(activity, "Magisterio - Juan C.D.", Toast.LENGTH_SHORT).show();
                        changeFragment(16);
                    } else if (groupPosition == 16 && childPosition == 0) {
                        Toast.makeText(activity, "Los Tuzos", Toast.LENGTH_SHORT).show();
                        changeFragment(17);
                    } else if (groupPosition == 17 && childPosition == 0) {
                        Toast.makeText(activity, "San Pedro Nopancalco", Toast.LENGTH_SHORT).show();
                        changeFragment(18);
                    } else if (groupPosition == 18 && childPosition == 0) {
                        Toast.makeText(activity, "La Loma – Central", Toast.LENGTH_SHORT).show();
                        changeFragment(19);
                    } else if (groupPosition == 19 && childPosition == 0) {
                        Toast.makeText(activity, "Abetos – Central", Toast.LENGTH_SHORT).show();
                        changeFragment(20);
                    } else if (groupPosition == 20 && childPosition == 0) {
                        Toast.makeText(activity, "Col. Colosio - Central", Toast.LENGTH_SHORT).show();
                        changeFragment(21);
                    } else if (groupPosition == 21 && childPosition == 0) {
                        Toast.makeText(activity, "San Carlos", Toast.LENGTH_SHORT).show();
                        changeFragment(22);
                    } else if (groupPosition == 22 && childPosition == 0) {
                        Toast.makeText(activity, "Punta Azul/ H. General", Toast.LENGTH_SHORT).show();
                        // The last group that follows the group-plus-one pattern: position 22
                        // opens route 23.
                        changeFragment(23);
                    } else if (groupPosition == 23 && childPosition == 0) {
                        // No changeFragment call is made here, so this row only shows the toast.
                        Toast.makeText(activity, "Real del Valle", Toast.LENGTH_SHORT).show();
                        //Real del Valle no cuenta con ruta, solo se muestra la notificacion
                    } else if (groupPosition == 24 && childPosition == 0) {
                        // Position 24 opens route 24 rather than 25, because position 23 opens no
                        // route.
                        Toast.makeText(activity, "Parque de Poblamiento", Toast.LENGTH_SHORT).show();
                        changeFragment(24);
                    }
                }
            });

            // The returned view now carries this position's text, icon and listener.
            return view;
        }

        private void mostrarToast() {
            Toast.makeText(activity, "Ya  tu sabe", Toast.LENGTH_SHORT).show();
        }

        @Override
        public Object getGroup(int groupPosition) {
            // Returns the GrupoDeItems stored under this key; getGroupView casts it back to read
            // nombre and icono.
            return grupos.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            // Returns 25 after crearDatos. The list asks for group positions 0 to count minus 1,
            // which is why the keys must be contiguous from 0.
            return grupos.size();
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {
            // Both expand and collapse hooks only defer to the base class, so no extra work
            // happens when a group opens or closes.
            super.onGroupCollapsed(groupPosition);
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            super.onGroupExpanded(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Returns 0 for every group, like getChildId, while hasStableIds reports false.
            return 0;
        }

        /**
         * Reuses or inflates a header row, sets the group name at the stored size, then sets the
         * group's icon.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {

            View view = convertView;
            if (view == null) {
                // The inflater comes from the system service here rather than from the inflater
                // field, but both inflate list_item_layout.
                LayoutInflater inf = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inf.inflate(R.layout.list_item_layout, null);
            }
            GrupoDeItems grupo = (GrupoDeItems) getGroup(groupPosition);

            TextView name = (TextView) view.findViewById(R.id.nombre);
            // nombre is the first constructor argument from crearDatos, so two groups can show the
            // same text, as the two "Los Tuzos" headers do.
            name.setText(grupo.nombre);
            // Re-applied on every bind so recycled headers pick up the current value. For example,
            // with "MEDIANO" the name shows at 20 scaled pixels.
            name.setTextSize(mainletra);

            ImageView img = (ImageView) view.findViewById(R.id.imagen);
            // grupo.icono holds the drawable id that was passed as the second constructor
            // argument in crearDatos.
            img.setImageDrawable(activity.getResources().getDrawable(grupo.icono));

            // The header view is returned with its name, text size and icon set for this position.
            return (view);
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children report as not selectable, so taps on map rows are handled by the listener
            // that getChildView sets on each row view.
            return false;
        }

        @Override
        public boolean hasStableIds() {
            // False tells the list that the ids returned above do not identify the same rows
            // across data changes.
            return false;
        }
    }

}
