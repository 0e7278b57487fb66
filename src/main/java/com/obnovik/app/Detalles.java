/*
 * Shows one entry of a fixed catalogue and plays its streamed audio clip. The entry is a title, a
 * shortened description and an image, chosen by an index passed in the starting intent. onCreate
 * reads the index, fills the views, places an ad and gives the clip's address to a MediaPlayer
 * that prepares asynchronously. The playback controls stay disabled until onPrepared enables them,
 * starts playback and posts a self-repeating runnable that copies the player's position into the
 * seek bar and a mm:ss label. Back resets the player, and onDestroy removes pending updates and
 * releases it.
 */
package com.obnovik.app;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Each instance owns one MediaPlayer, created in onCreate and released in onDestroy. The four
 * catalogue arrays are read only through the same index, position.
 */
public class Detalles extends AppCompatActivity {


    /**
     * Refreshed by UpdateSeekBarThread every 50 ms, while textMaxTime is written once, in
     * onPrepared, with the clip's duration.
     */
    private TextView textCurrentPosition;
    private TextView textMaxTime;
    /**
     * buttonStart serves as both play and pause. Its icon shows the action the next tap will take,
     * but the playing flag, not the icon, decides which one runs.
     */
    private ImageView buttonStart;
    private ImageView buttonStop;
    private ImageView forward;
    private Button buttonPause;
    private SeekBar seekBar;
    private TextView titulo;
    private TextView descripcion;
    /**
     * Used by every control, the seek bar listener and the update runnable. It is reset on back
     * and released in onDestroy.
     */
    private MediaPlayer mediaPlayer;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so runnables posted here may update views.
     */
    private Handler threadHandler = new Handler();
    ImageView ivMainImg;

    /**
     * Set to true by onPrepared and doStart, and to false by doPause and the stop button;
     * buttonStart's click handler branches on it.
     */
    Boolean playing=false;
    /**
     * Index from the intent, used for web, imageId, desc and uriaudio alike, so entry i of each
     * array must describe the same item.
     */
    int position=0;
    InterstitialAd interstitialAd;
    /**
     * Holds the ad view that show_cuadrado creates and adds to the layout.
     */
    AdView adView;

    /**
     * Titles shown in titulo, looked up by position.
     */
    String[] web = {
            "Khishanka aus Kamerun",
            "Jean Philippe aus Kamerun",
            "Palona aus Kamerun",
            "Joseph aus Kamerun",
            "Pamela aus Kamerun",




            "Annika aus Kanada",
            "Christian aus Kanada",
            "David aus Kanada",

            "Altynai aus Peru",
            "Rose aus Chili",

            "Kieran aus Kanada",
            "Altynai aus Dominikane",
            "Assel aus Kasachstan",
            "Madina aus Kasachstan",
            "Allan aus Kenia",

            "Sanau aus Kenia",
            "Aizhan aus Kirgistan",
            "Altynai aus Kirgistan",
            "Shenaza aus kerkistan",
            "Altynai aus Ekuador",

            "Alejandro aus Bogoto",
            "Jaime aus Kolumbien",
            "Fernado aus Colombia",
            "Rilant aus Kosovo",
            "Nicolas aus Kolumbien",

            "Ricardo aus Kolumbien",
            "Sara aus Kolumbien",
            "Yves aus der Demokratischen Kongo",
            "Rilind aus dem Kosovo",
            "Marta aus Kroatien",
            "Tihana aus Kroatien"

    };




    /**
     * Drawable resource ids for ivMainImg, looked up by the same position as the other arrays.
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
     * onCreate shows only the first 100 characters of an entry, so an entry shorter than 100
     * characters would make substring throw StringIndexOutOfBoundsException.
     */
    String[] desc = {

            "Pharmatechnik will Christiane Carelle in Deutschland studieren, um ihr Lebensziel zu verwirklichen. Mithilfe der Sprache möchte sie aber auch die deutsche Kultur entdecken. Vielleicht auch die „Imbiss“-Kultur?",
            "Jean Philippe hat ein Ziel: Er will so gut Deutsch sprechen, dass er in Deutschland studieren kann. Bei der Internationalen Deutscholympiade hatte er genug Gelegenheit zu üben. In Kamerun betreibt er Selbststudium.",
            "Palona lässt sich nie unterkriegen – denn ihr deutscher Lieblingsspruch begleitet sie auch in schwierigen Situationen. Für manchen Deutschen hätte sie einen Tipp: Nicht alles immer so ernst nehmen!",
            "Joseph ist von den vielen Parks und Wäldern in Deutschland begeistert. Wenn er in der Natur spazierengeht oder durch die Stadt bummelt, dann singt der Kameruner gern – am liebsten Lieder von Nena.",
            "Pamela ist ein Gefühlsmensch – egal, ob es um ihr Lieblingswort geht, ihren ersten Tag in Deutschland, die Schwierigkeiten mit der Deklination oder deutsches Essen. Eine Partikel liebt sie dabei ganz besonders …",


            "Annika lernt Deutsch, weil sie sich mit ihren Cousinen in Deutschland unterhalten möchte. Ein langes Kompositum kommt ihr aber schon leicht über die Lippen. Nur mit zwei Wörtern gibt‘s noch Schwierigkeiten.",
            "Christian reiste 2008 zum ersten Mal nach Deutschland. Dort hat er schon einmal das Naturereignis erlebt, das zu seinem deutschen Lieblingswort wurde. Sein Deutsch würde er auf eine ganz besondere Art üben...",
            "David schätzt an den Deutschen ihre Offenheit und ihre Höflichkeit. Schwierigkeiten beim Deutschlernen bereiten ihm besonders die Artikel. Die Briten hätten das Artikelproblem schließlich schon im 12. Jahrhundert gelöst!",

            "Deutsch zu lernen, war für Hao eine eher rationale als emotionale Entscheidung. Aber die Logik der Sprache und die Möglichkeit der Wortbildung beeindrucken ihn. Typisch deutsch ist für ihn die Work-Life-Balance.",
            "Jiayi hat ein Faible für Technik und Wissenschaft: Sein Lieblingswort ist „Klimatechnik“, und gern würde er als Naturwissenschaftler Karriere machen. In der deutschen Sprache bereiten ihm die Artikel noch Kopfzerbrechen.",


            "Obwohl er sie mag, sind deutsche Komposita für Kieran ein Rätsel: Wann passen Wörter zusammen und wann nicht? Auch Sprichwörter kennt er noch nicht so viele. Aber einen Weg, Nomen zu lernen, hat er gefunden …",
            "Milena träumt davon, ihr Hobby zum Beruf zu machen und Sängerin zu werden. Große Freude hat sie am Wort „Streichholzschächtelchen“ – auch wenn andere versuchen, es auszusprechen. Doch eine Frage hätte sie noch …",
            "Bairisch lernen? Kein Problem für Assel, denn sie liebt Herausforderungen. Ihr Deutsch verbessert sie, indem sie deutsche Bücher liest und Filme auf Deutsch guckt. Assels Zukunftswünsche sind ganz klar: Studium und ...",
            "Überrascht war Madina von der Freundlichkeit und Höflichkeit in Deutschland. Einen demografischen Wandel hat sie aber nicht festgestellt. Obwohl sie Deutsch sehr mag, kommt sie mit etwas nicht klar ...",
            "Allan lernt Deutsch unter anderem, weil er Architektur in Deutschland studieren möchte. Ihm gefallen besonders Schlösser. Leben würde er gerne in Bonn. Die Verben „leben“ und „lieben“ bedeuten für ihn etwas Besonderes...",

            "Sanau lernt aus einem bestimmten Grund Deutsch: Sie möchte Ingenieurswesen in Deutschland studieren. Typisch deutsch sind für sie die Straßenbahnen. 2012 nahm sie an der Internationalen Deutscholympiade teil.",
            "Aizhan lernt schon seit ihrer Kindheit Deutsch. Sie liest viele Bücher und Zeitschriften, um sich in der Sprache weiter zu verbessern. Zum ersten Mal war sie im Rahmen der Deutscholympiade 2010 in Deutschland.",


            "Altynai kam 2012 zur Internationalen Deutscholympiade nach Deutschland – und direkt hat sie sich in Frankfurt verlaufen. Für sie ist jedes deutsche Wort ein Lieblingswort, weil sie die gesamte Sprache schön findet.",
            "Dass er Deutsch lernen wollte, stand für Elnasar immer fest. Denn er will mal als Botschafter nach Deutschland kommen. Sein deutsches Lieblingssprichwort passt da gut.",
            "Auf einer deutschen Schule lernte Alejandro Deutsch – auch mit einem klaren Ziel vor Augen: in Deutschland zu studieren. Dann wird er den Konsonanten „r“ sicher in einem bestimmten Wort nicht mehr verwechseln ...",


            "Der Psychologe Ricardo hat Deutsch gelernt, um in Deutschland zu studieren. Sein Herz hat er an Berlin verloren. Er vermisst in seinem Land seine deutschen Freunde, die Berliner Kulturszene und die U- und S-Bahnen.",
            "Nach Ansicht des Journalisten Jaime kann man auf Deutsch am besten singen und tanzen. In der Schule hat er auch deutsche Volkslieder auf der Flöte gespielt. Gerne lernen würde er Kölsch, Rheinhessisch und Bairisch.",
            "Juan Fernando besuchte 2013 zum ersten Mal Deutschland. Am liebsten würde er hier studieren, da ihn die deutsche Kultur sehr interessiert. Seine Wahlheimat wäre Hannover, als Dialekt interessiert ihn aber eher Bairisch.",
            "Nataly will perfektes Hochdeutsch sprechen. Dialekte interessieren sie wenig. Ihren ersten Deutschlandaufenthalt verbindet sie mit Eiseskälte im Winter, viel Spaß, guten Freunden und besonders leckerem Brot.",
            "Deutsch ist keine komplizierte Sache, findet Nicolas. Man muss die Sprache nur täglich üben. Dazu passt auch sein liebstes deutsches Sprichwort. Einen typischen Deutschen erkennt er an einem bestimmten Merkmal sofort …",


            "Der Psychologe Ricardo hat Deutsch gelernt, um in Deutschland zu studieren. Sein Herz hat er an Berlin verloren. Er vermisst in seinem Land seine deutschen Freunde, die Berliner Kulturszene und die U- und S-Bahnen.",
            "Sara hat schon früh begonnen, Deutsch zu lernen. Besonders stolz ist sie darauf, dass sie ihr Lieblingswort „verantwortlich“ endlich richtig aussprechen kann. Verwundert hat sie der Brauch des Junggesellinnenabschieds.",
            "Yves ist Rechtswissenschaftler und lernt Deutsch, weil er in Europäischem Recht promovieren will. Er mag Würzburg, unter anderem weil er dort relativ unbürokratisch eine Aufenthaltserlaubnis bekam.",
            "Wenn Rilind die Wahl hätte, würde er in Berlin leben. Er mag deutsches Brot, Currywurst und den Glühwein. Zwei Wünsche hat er: Deutsch fließend sprechen zu können und noch Schwyzerdütsch zu lernen.",
            "Martas Lebenstraum: einen Arztberuf ausüben, um anderen zu helfen. Ihr Lieblingswort: „Liebe“, weil es Menschen verbindet. Und wie sieht sie Deutschland: als fußballverrückt. Eine Frage hätte sie aber doch noch ...",
            "Tihana hat Deutsch gelernt, weil sie den Klang schön fand. An den Deutschen findet sie einige Dinge seltsam: Socken in Sandalen, synchronisierte Filme oder Artikel vor Eigennamen. Ihr Traum ist, eine Weltreise zu machen."
    };

    /**
     * Remote MP3 addresses that the player streams over the network. Nothing plays until
     * prepareAsync has fetched enough of the clip for onPrepared to fire.
     */
    String[] uriaudio = {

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
     * The order matters here. The layout is inflated first, because show_cuadrado and every
     * findViewById need it. The listeners that use mediaPlayer are attached before the player
     * exists, which works only because their views stay disabled until onPrepared.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalles);

        show_cuadrado();

        textCurrentPosition = findViewById(R.id.textView_currentPosion);
        textMaxTime = findViewById(R.id.textView_maxTime);

        buttonStart = findViewById(R.id.button_start);
        buttonStop = findViewById(R.id.stop);
        forward = findViewById(R.id.forward);
        seekBar = findViewById(R.id.seekBar);
        titulo = findViewById(R.id.titulo);
        descripcion = findViewById(R.id.desc);
        ivMainImg = findViewById(R.id.ivMainImg);

        // The extra is a decimal string, for example "3", which selects the fourth entry of every
        // array. A missing or non-numeric extra makes parseInt throw NumberFormatException, and an
        // index outside the arrays throws at the next line.
        position=Integer.parseInt(getIntent().getStringExtra("pos"));
        titulo.setText(web[position]);

        // For example, a 220-character text is shown as its first 100 characters followed by
        // "...".
        descripcion.setText(desc[position].substring(0,100)+"...");
        ivMainImg.setImageResource(imageId[position]);
        // The pause icon is set in advance because onPrepared starts playback without a tap. The
        // button stays disabled until then.
        buttonStart.setImageResource(R.drawable.pause);


        //enabled value
        buttonStart.setEnabled(false);
        // These controls stay disabled so no tap can call seekTo, start or pause on a player that
        // is still preparing.
        seekBar.setEnabled(false);
        buttonStop.setEnabled(false);
        forward.setEnabled(false);


        // The stop button runs doStop and resets the toggle state.
        buttonStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                doStop();
                // A paused player is rewound too. The flag and icon are reset even when nothing
                // was playing, so the next tap on buttonStart calls doStart from the top.
                playing=false;
                buttonStart.setImageResource(R.drawable.play);
            }
        });

        // Fast-forward moves 5000 ms ahead only when the target stays strictly before the end. For
        // example, at 10000 ms of a 12000 ms clip the target 15000 is not below 12000, so the
        // position does not change.
        forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doFastForward(view);
            }
        });

        // The tap's action depends on playing. While playing, a tap pauses and shows the play
        // icon. Otherwise a tap resumes from the current position and shows the pause icon.
        buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(playing){
                    doPause(view);
                    buttonStart.setImageResource(R.drawable.play);
                }else{
                    doStart(view);
                    buttonStart.setImageResource(R.drawable.pause);
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player. The progress that UpdateSeekBarThread sets
                // every 50 ms also fires this callback, with fromUser false, and seeking then
                // would feed the player's own position back to it. Progress is in milliseconds
                // because the bar's max is set to the duration.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Routes the clip to the music stream, so the media volume controls it. The stream type is
        // set before the data source and preparation.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // If setDataSource throws IOException, only the stack trace is printed and setup carries
        // on to prepareAsync.
        try {
            mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(uriaudio[position]));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Registered before prepareAsync so the callback cannot be missed. It arrives on the main
        // thread, which created the player, so it may touch views.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // enabled value
                buttonStart.setEnabled(true);
                seekBar.setEnabled(true);
                buttonStop.setEnabled(true);
                forward.setEnabled(true);

                // Both values are in milliseconds. On the first preparation the position is 0, so
                // the seek bar max becomes the duration; for example, 185000 ms shows as "03:05".
                int duration  = mediaPlayer.getDuration();
                int currentPosition = mediaPlayer.getCurrentPosition();

                //change default seek text
                if(currentPosition == 0){
                    seekBar.setMax(duration);
                    String maxTimeString = millisecondsToString(duration);
                    textMaxTime.setText(maxTimeString);
                } else if(currentPosition == duration){
                    mediaPlayer.reset();
                }

                // Playback starts on its own once the stream is ready. This is why buttonStart
                // already shows the pause icon.
                mediaPlayer.start();

                // Schedule periodic updates of the SeekBar position.
                UpdateSeekBarThread updateSeekBarThread = new UpdateSeekBarThread();
                // A single runnable is posted here and then reposts itself until onDestroy, so the
                // seek bar and position label refresh about 20 times a second on the main thread.
                threadHandler.postDelayed(updateSeekBarThread, 50);
                // With the flag set to true, the next tap on buttonStart calls doPause.
                playing=true;
            }
        });
        // prepare audio asynchronously
        mediaPlayer.prepareAsync();
    }




    // Adds a medium rectangle ad to the "cuadrado" layout.
    public void show_cuadrado() {
        // Create an ad.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        // findViewById finds this layout only because show_cuadrado runs after setContentView. If
        // activity_detalles has no view with this id, layout is null and addView throws.
        RelativeLayout layout = findViewById(R.id.cuadrado);

// Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
// Start loading the ad in the background.
        adView.loadAd(adRequest);
        // Add the AdView to the view hierarchy. The view will have no size
// until the ad is loaded.
        layout.addView(adView);

    }

    // Rewinds to the beginning and pauses.
    public void doStop(){
        // Seeking before pausing leaves the player held at 0. For example, a stop at 42000 ms
        // followed by a start resumes from the beginning.
        mediaPlayer.seekTo(0);
        mediaPlayer.pause();
    }

    /**
     * The back key is still passed to super, so the default handling, such as finishing the
     * activity, still runs after the reset.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Log.d(this.getClass().getName(), "back button pressed");
            // Unlike stop, reset is allowed while the stream is still preparing, and it drops the
            // pending onPrepared, so nothing starts playing after back.
            mediaPlayer.reset();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Back and rotation end here: the seek bar updates stop and the player is freed.
        threadHandler.removeCallbacksAndMessages(null);
        // The player is released after the callbacks are removed, so no queued update queries it
        // afterwards.
        mediaPlayer.release();
        super.onDestroy();
    }


    /**
     * Looks a name up among this app's raw resources with getIdentifier. For example, "song"
     * returns the same id as R.raw.song if that resource exists.
     */
    public int getRawResIdByName(String resName) {
        String pkgName = this.getPackageName();
        // Return 0 if not found.
        int resID = this.getResources().getIdentifier(resName, "raw", pkgName);

        return resID;
    }


    /**
     * A Runnable, not a Thread: threadHandler runs it on the main thread. It posts itself again
     * every 50 ms until onDestroy removes it.
     */
    class UpdateSeekBarThread implements Runnable {

        public void run() {
            // The position in milliseconds feeds both the label and the seek bar, whose max is the
            // duration in milliseconds.
            int currentPosion = mediaPlayer.getCurrentPosition();
            String currentPositionStr = millisecondsToString(currentPosion);
            textCurrentPosition.setText(currentPositionStr);
            //Atualiza oseek bar
            seekBar.setProgress(currentPosion);
            // reagenda a atualização
            threadHandler.postDelayed(this, 50);
        }
    }
    /**
     * Formats milliseconds as total minutes, a colon, and the remaining seconds, each part padded
     * to at least two digits. For example, 185000 ms gives 3 minutes and 185 % 60 = 5 seconds, so
     * "03:05".
     */
    private String millisecondsToString(int milliseconds){

        // toMinutes truncates, and hours are not split off. For example, 59999 ms gives 0 minutes
        // and 59 seconds, while 6000000 ms gives "100:00".
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        long seconds= TimeUnit.MILLISECONDS.toSeconds(milliseconds) % 60;

        String minutes_out="" + minutes;
        String seconds_out="" + seconds;

        // Only values below 10 gain a leading zero, so 7 becomes "07" while 12 stays "12".
        if (minutes<10)
        {
            minutes_out="0"+minutes;
        }
        if (seconds<10)
        {
            seconds_out="0"+seconds;
        }
        String textDuration = minutes_out + ":" + seconds_out;
        return textDuration;
    }


    // Called when user click Start button.
    public void doStart(View view)  {
        // start resumes from wherever the player stands: the paused position, or 0 after doStop.
        mediaPlayer.start();
        playing=true;
    }

    //Called when user click Pause button.
    public void doPause(View view)  {
        // pause keeps the current position, so the next doStart continues from the same point.
        mediaPlayer.pause();
        playing=false;
    }

    //Called when user click Rewind button.
    public void doRewind(View view)  {

        // Get current position.
        int currentPosition = mediaPlayer.getCurrentPosition();

        // 5 seconds.
        int SUBTRACT_TIME = 5000;

        // if rewinding exceed the starting point.
        if(currentPosition - SUBTRACT_TIME > 0 )  {
            //Rewind 5 seconds
            mediaPlayer.seekTo(currentPosition - SUBTRACT_TIME);
        }
    }

    // Called when user click Fast Forward button.
    public void doFastForward(View view)  {

        // Get Current position.
        int currentPosition = mediaPlayer.getCurrentPosition();
        // Duration
        int duration = mediaPlayer.getDuration();

        // 5 seconds.
        int ADD_TIME = 5000;

        // if forward exceed the ending point.
        if(currentPosition + ADD_TIME < duration )  {
            // Forward 5 seconds
            mediaPlayer.seekTo(currentPosition + ADD_TIME);

        }
    }
}
