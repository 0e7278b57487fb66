/*
 * Shows a scrollable list of learner portraits, each row built from a name and a drawable, and
 * opens the Detalles screen for the tapped row. onCreate runs its steps in order: it places a
 * banner ad, starts a repeating interstitial timer, fills the list, and then wires the toolbar and
 * the navigation drawer. The interstitial timer lives on adHandler: onStop removes it and
 * onRestart posts it again, so only one chain runs at a time. Choosing a drawer item only closes
 * the drawer and records the item's id. That id is saved in the instance state and read back by
 * onCreate when the activity is recreated.
 */
package com.obnovik.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Assigned in onCreate after setContentView, because findViewById only works once the layout
     * is inflated.
     */
    ListView list;
    /**
     * Created anew by show_banner on every onCreate and added to the banner container.
     */
    AdView adView;
    /**
     * Replaced by a fresh instance on each showFullAd call, so it always refers to the most recent
     * interstitial request.
     */
    InterstitialAd interstitialAd;
    /**
     * Row labels for the list, passed to CustomList together with imageId; both arrays hold 31
     * entries, so an entry added to one needs a matching entry at the same index in the other.
     */
    String[] web = {
            "Nadira aus Kamerun",
            "Marc Olivier aus Kamerun",
            "Selima aus Kamerun",
            "Thomas aus Kamerun",
            "Gloria aus Kamerun",
            "Britta aus Kanada",
            "Lukas aus Kanada",
            "Martin aus Kanada",
            "Gulnara aus Peru",
            "Lina aus Chili",
            "Owen aus Kanada",
            "Gulnara aus Dominikane",
            "Dana aus Kasachstan",
            "Zarina aus Kasachstan",
            "Brian aus Kenia",
            "Wanja aus Kenia",
            "Saule aus Kirgistan",
            "Gulnara aus Kirgistan",
            "Farida aus kerkistan",
            "Gulnara aus Ekuador",

            "Andres aus Bogoto",
            "Pablo aus Kolumbien",
            "Mateo aus Colombia",
            "Arben aus Kosovo",
            "Felipe aus Kolumbien",
            "Esteban aus Kolumbien",
            "Laura aus Kolumbien",
            "Patrice aus der Demokratischen Kongo",
            "Arben aus dem Kosovo",
            "Ivana aus Kroatien",
            "Petra aus Kroatien"
    };

    /**
     * Drawable resources for the rows, matched to web by index; a few resources appear more than
     * once, so two rows can share a picture.
     */
    Integer[] imageId = {
            R.drawable.i38557395_401,
            R.drawable.i15714619_401,
            R.drawable.i17823877_401,
            R.drawable.i15724039_401,
            R.drawable.i17857381_401,
            R.drawable.i17831378_401,
            R.drawable.i15937653_401,
            R.drawable.i16015842_401,
            R.drawable.i19371923_401,
            R.drawable.i18558455_401,

            R.drawable.i18558456_401,
            R.drawable.i18564638_401,
            R.drawable.i17748659_401,
            R.drawable.i17738777_401,
            R.drawable.i17016272_401,
            R.drawable.i16441303_401,
            R.drawable.i15714480_401,
            R.drawable.i16083978_401,
            R.drawable.i39488633_401,
            R.drawable.i17738793_401,
            R.drawable.i17748659_401,
            R.drawable.i15714603_401,
            R.drawable.i16911899_401,
            R.drawable.i15937653_401,
            R.drawable.i18076920_401,
            R.drawable.i15714685_401,
            R.drawable.i16895521_401,
            R.drawable.i15713656_401,
            R.drawable.i15937653_401,
            R.drawable.i17738816_401,
            R.drawable.i16297439_401


    };
    /**
     * German text entries, 31 in all like web.
     */
    String[] desc = {
            "Pharmatechnik will Claudine Moreau in Deutschland studieren, um ihr Lebensziel zu verwirklichen. Mithilfe der Sprache möchte sie aber auch die deutsche Kultur entdecken. Vielleicht auch die „Imbiss“-Kultur?",
            "Marc Olivier hat ein Ziel: Er will so gut Deutsch sprechen, dass er in Deutschland studieren kann. Bei der Internationalen Deutscholympiade hatte er genug Gelegenheit zu üben. In Kamerun betreibt er Selbststudium.",
            "Selima lässt sich nie unterkriegen – denn ihr deutscher Lieblingsspruch begleitet sie auch in schwierigen Situationen. Für manchen Deutschen hätte sie einen Tipp: Nicht alles immer so ernst nehmen!",
            "Thomas ist von den vielen Parks und Wäldern in Deutschland begeistert. Wenn er in der Natur spazierengeht oder durch die Stadt bummelt, dann singt der Kameruner gern – am liebsten Lieder von Nena.",
            "Gloria ist ein Gefühlsmensch – egal, ob es um ihr Lieblingswort geht, ihren ersten Tag in Deutschland, die Schwierigkeiten mit der Deklination oder deutsches Essen. Eine Partikel liebt sie dabei ganz besonders …",
            "Britta lernt Deutsch, weil sie sich mit ihren Cousinen in Deutschland unterhalten möchte. Ein langes Kompositum kommt ihr aber schon leicht über die Lippen. Nur mit zwei Wörtern gibt‘s noch Schwierigkeiten.",
            "Lukas reiste 2008 zum ersten Mal nach Deutschland. Dort hat er schon einmal das Naturereignis erlebt, das zu seinem deutschen Lieblingswort wurde. Sein Deutsch würde er auf eine ganz besondere Art üben...",
            "Martin schätzt an den Deutschen ihre Offenheit und ihre Höflichkeit. Schwierigkeiten beim Deutschlernen bereiten ihm besonders die Artikel. Die Briten hätten das Artikelproblem schließlich schon im 12. Jahrhundert gelöst!",
            "Deutsch zu lernen, war für Wei eine eher rationale als emotionale Entscheidung. Aber die Logik der Sprache und die Möglichkeit der Wortbildung beeindrucken ihn. Typisch deutsch ist für ihn die Work-Life-Balance.",
            "Ming hat ein Faible für Technik und Wissenschaft: Sein Lieblingswort ist „Klimatechnik“, und gern würde er als Naturwissenschaftler Karriere machen. In der deutschen Sprache bereiten ihm die Artikel noch Kopfzerbrechen.",
            "Obwohl er sie mag, sind deutsche Komposita für Owen ein Rätsel: Wann passen Wörter zusammen und wann nicht? Auch Sprichwörter kennt er noch nicht so viele. Aber einen Weg, Nomen zu lernen, hat er gefunden …",
            "Vesna träumt davon, ihr Hobby zum Beruf zu machen und Sängerin zu werden. Große Freude hat sie am Wort „Streichholzschächtelchen“ – auch wenn andere versuchen, es auszusprechen. Doch eine Frage hätte sie noch …",
            "Bairisch lernen? Kein Problem für Dana, denn sie liebt Herausforderungen. Ihr Deutsch verbessert sie, indem sie deutsche Bücher liest und Filme auf Deutsch guckt. Danas Zukunftswünsche sind ganz klar: Studium und ...",
            "Überrascht war Zarina von der Freundlichkeit und Höflichkeit in Deutschland. Einen demografischen Wandel hat sie aber nicht festgestellt. Obwohl sie Deutsch sehr mag, kommt sie mit etwas nicht klar ...",
            "Brian lernt Deutsch unter anderem, weil er Architektur in Deutschland studieren möchte. Ihm gefallen besonders Schlösser. Leben würde er gerne in Bonn. Die Verben „leben“ und „lieben“ bedeuten für ihn etwas Besonderes...",
            "Wanja lernt aus einem bestimmten Grund Deutsch: Sie möchte Ingenieurswesen in Deutschland studieren. Typisch deutsch sind für sie die Straßenbahnen. 2012 nahm sie an der Internationalen Deutscholympiade teil.",
            "Saule lernt schon seit ihrer Kindheit Deutsch. Sie liest viele Bücher und Zeitschriften, um sich in der Sprache weiter zu verbessern. Zum ersten Mal war sie im Rahmen der Deutscholympiade 2010 in Deutschland.",
            "Gulnara kam 2012 zur Internationalen Deutscholympiade nach Deutschland – und direkt hat sie sich in Frankfurt verlaufen. Für sie ist jedes deutsche Wort ein Lieblingswort, weil sie die gesamte Sprache schön findet.",
            "Dass er Deutsch lernen wollte, stand für Nurlan immer fest. Denn er will mal als Botschafter nach Deutschland kommen. Sein deutsches Lieblingssprichwort passt da gut.",
            "Auf einer deutschen Schule lernte Andres Deutsch – auch mit einem klaren Ziel vor Augen: in Deutschland zu studieren. Dann wird er den Konsonanten „r“ sicher in einem bestimmten Wort nicht mehr verwechseln ...",
            "Der Psychologe Esteban hat Deutsch gelernt, um in Deutschland zu studieren. Sein Herz hat er an Berlin verloren. Er vermisst in seinem Land seine deutschen Freunde, die Berliner Kulturszene und die U- und S-Bahnen.",
            "Nach Ansicht des Journalisten Pablo kann man auf Deutsch am besten singen und tanzen. In der Schule hat er auch deutsche Volkslieder auf der Flöte gespielt. Gerne lernen würde er Kölsch, Rheinhessisch und Bairisch.",
            "Mateo besuchte 2013 zum ersten Mal Deutschland. Am liebsten würde er hier studieren, da ihn die deutsche Kultur sehr interessiert. Seine Wahlheimat wäre Hannover, als Dialekt interessiert ihn aber eher Bairisch.",
            "Valeria will perfektes Hochdeutsch sprechen. Dialekte interessieren sie wenig. Ihren ersten Deutschlandaufenthalt verbindet sie mit Eiseskälte im Winter, viel Spaß, guten Freunden und besonders leckerem Brot.",
            "Deutsch ist keine komplizierte Sache, findet Felipe. Man muss die Sprache nur täglich üben. Dazu passt auch sein liebstes deutsches Sprichwort. Einen typischen Deutschen erkennt er an einem bestimmten Merkmal sofort …",
            "Der Psychologe Esteban hat Deutsch gelernt, um in Deutschland zu studieren. Sein Herz hat er an Berlin verloren. Er vermisst in seinem Land seine deutschen Freunde, die Berliner Kulturszene und die U- und S-Bahnen.",
            "Laura hat schon früh begonnen, Deutsch zu lernen. Besonders stolz ist sie darauf, dass sie ihr Lieblingswort „verantwortlich“ endlich richtig aussprechen kann. Verwundert hat sie der Brauch des Junggesellinnenabschieds.",
            "Patrice ist Rechtswissenschaftler und lernt Deutsch, weil er in Europäischem Recht promovieren will. Er mag Würzburg, unter anderem weil er dort relativ unbürokratisch eine Aufenthaltserlaubnis bekam.",
            "Wenn Arben die Wahl hätte, würde er in Berlin leben. Er mag deutsches Brot, Currywurst und den Glühwein. Zwei Wünsche hat er: Deutsch fließend sprechen zu können und noch Schwyzerdütsch zu lernen.",
            "Ivanas Lebenstraum: einen Arztberuf ausüben, um anderen zu helfen. Ihr Lieblingswort: „Liebe“, weil es Menschen verbindet. Und wie sieht sie Deutschland: als fußballverrückt. Eine Frage hätte sie aber doch noch ...",
            "Petra hat Deutsch gelernt, weil sie den Klang schön fand. An den Deutschen findet sie einige Dinge seltsam: Socken in Sandalen, synchronisierte Filme oder Artikel vor Eigennamen. Ihr Traum ist, eine Weltreise zu machen."

    };

    /**
     * Addresses of MP3 files over plain HTTP, 31 entries like web.
     */
    String[] uriaudio ={
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/8FAAB451_2_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/BCD4DD63_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/2B4608CB_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/92CF9BCF_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/69E03A9E_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/6776994B_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/E953719E_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/ECBD5486_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/75664F59_2_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/EDEA522C_1_dwdownload.mp3",

            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/79F4065F_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/FB8842EF_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/AE7D7D48_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/0AC55772_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/613A297A_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/FB8842EF_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/DCBEA028_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/89414976_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/0008DE83_2_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/D43B6234_1_dwdownload.mp3",

            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/D43B6234_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/76B4954D_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/1DBE48AD_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/896F213E_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/A5DA3AF4_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/29B40B03_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/496BAB28_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/CC807D21_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/896F213E_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/D3D243AA_1_dwdownload.mp3",
            "http://radio-download.dw.com/Events/dwelle/dira/mp3/deutschkurse/lernerportraets/C593BA6C_1_dwdownload.mp3"

    };
    /**
     * Read by itemSelection and handed to the drawer toggle, so initView must assign it before
     * either is used.
     */
    private DrawerLayout mDrawerLayout;
    private NavigationView mDrawer;
    /**
     * Ties the drawer's open state to the toolbar's navigation icon; it needs mDrawerLayout and
     * toolbar to be set first.
     */
    private ActionBarDrawerToggle drawerToggle;
    private Toolbar toolbar;
    /**
     * Id of the last chosen drawer item; onSaveInstanceState stores it under "SELECTED_ID" and
     * onCreate reads it back.
     */
    private int mSelectedId;
    /** Runs the interstitial timer of show_ad, so that onStop can remove it. */
    private final Handler adHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before show_banner and the findViewById calls below, which look up views in
        // this layout.
        setContentView(R.layout.activity_main);

        // The banner is requested once per activity creation; it is not removed or reloaded when
        // the activity stops.
        show_banner();

        // This starts the first five-minute timer. Each run schedules the next, so the chain lasts
        // until onStop removes it; onRestart starts it again.
        show_ad();

        // The adapter gets only web and imageId, so the rows are built from these two arrays.
        CustomList adapter = new CustomList(MainActivity.this, web, imageId);
        list = findViewById(R.id.listview);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The application context is enough to start Detalles here because the intent
                // carries no task-dependent data besides the row index.
                Intent i = new Intent(getApplicationContext(), Detalles.class);
                // The position goes over as a String, not an int, so Detalles must read it with
                // getStringExtra and parse it; tapping the third row sends "2".
                i.putExtra("pos", position+"");
                startActivity(i);
            }

        });

        // The toolbar must be installed as the action bar before the toggle below is created with
        // it.
        setToolbar();
        initView();
        // The two string resources are the accessibility descriptions announced when the drawer
        // opens and closes.
        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.setDrawerListener(drawerToggle);
        // Makes the toolbar icon match the drawer's current open or closed state right away,
        // instead of waiting for the first drawer event.
        drawerToggle.syncState();
        // On a fresh start the first item is the default; after recreation the saved id is reused,
        // and getInt returns 0 if the key is missing, which matches no case in itemSelection.
        this.mSelectedId = savedInstanceState == null ? R.id.navigation_item_1 : savedInstanceState.getInt("SELECTED_ID");
        // Applying the selection here leaves the drawer closed when the screen first appears,
        // because every known id closes it.
        itemSelection(mSelectedId);


    }

    // Shows an interstitial every five minutes, rescheduling itself each time.
    public void show_ad() {
        // adHandler is made with the activity on the main thread, so run() and the ad calls happen
        // on that thread.
        adHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A new interstitial is requested on each tick; if it fails to load, nothing is
                // shown and the next tick tries again.
                showFullAd();
                // Rescheduling from inside run keeps exactly one pending callback, five minutes
                // (300000 ms) after the last one fired.
                show_ad();

            }
        }, 300000);
    }

    @Override
    protected void onStop() {
        // No ads while the list is hidden or after it is destroyed.
        adHandler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart follows only an onStop, which has already removed every callback, so this
        // posts the single new timer and the next ad comes a full five minutes after returning.
        show_ad();
    }

    /**
     * Builds, loads and shows one interstitial; the ad appears only from onAdLoaded, so a failed
     * load shows nothing.
     */
    public void showFullAd() {
        // Each call discards the previous InterstitialAd reference and creates a new one bound to
        // this activity.
        interstitialAd = new InterstitialAd(MainActivity.this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // The listener is set after loadAd but before any load result can arrive on the main
        // thread, because this code is itself running on that thread.
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shows the ad as soon as it arrives, even if the user is in the middle of
                // scrolling.
                interstitialAd.show();
            }
        });
    }

    /**
     * Builds a banner in code and places it in the layout's banner container.
     */
    public void show_banner() {
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // SMART_BANNER makes the banner's size follow the screen width rather than using a fixed
        // pixel size.
        adView.setAdSize(AdSize.SMART_BANNER);

        LinearLayout linearLayout = findViewById(R.id.banner);

        AdRequest adRequest = new AdRequest.Builder().build();
        // The view is added whether or not the load succeeds; until an ad arrives it takes up
        // little or no space.
        adView.loadAd(adRequest);
        linearLayout.addView(adView);

    }

    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // The null check lets a layout without a toolbar still load, but the toggle in onCreate
        // receives toolbar either way.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    private void initView() {
        mDrawer = findViewById(R.id.main_drawer);
        // This activity handles drawer clicks itself, in onNavigationItemSelected.
        mDrawer.setNavigationItemSelectedListener(this);
        mDrawerLayout = findViewById(R.id.drawer_layout);
    }

    /**
     * Every listed id closes the drawer and does nothing else; any other id, including 0 from a
     * missing saved value, leaves the drawer as it is.
     */
    private void itemSelection(int mSelectedId) {
        switch (mSelectedId) {
            case R.id.navigation_item_1:
                // Gravity.START means the drawer on the leading edge, which is the left in
                // left-to-right layouts and the right in right-to-left layouts.
                mDrawerLayout.closeDrawer(Gravity.START);
                break;
            case R.id.navigation_sub_item_1:
                mDrawerLayout.closeDrawer(Gravity.START);
                break;
            case R.id.navigation_sub_item_2:
                mDrawerLayout.closeDrawer(Gravity.START);
                break;
            case R.id.navigation_item_2:
                mDrawerLayout.closeDrawer(Gravity.START);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Marks the item as checked so the drawer highlights the current choice.
        menuItem.setChecked(true);
        // Stored before itemSelection so a later onSaveInstanceState saves the newest choice.
        mSelectedId = menuItem.getItemId();
        itemSelection(mSelectedId);
        // Returning true tells NavigationView the selection was handled and should be shown as
        // selected.
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SELECTED_ID", mSelectedId);
    }
}
