package com.lanlaro.harpacrista.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.callback.Callback;
import com.lanlaro.harpacrista.entity.Corinho;
import com.lanlaro.harpacrista.entity.Hino;
import com.lanlaro.harpacrista.task.PlayHinoTask;

import java.io.Serializable;

/**
 * Shows a hymn (with play and stop of its audio) or a chorus (with its favourite mark), given in
 * the intent by abrir().
 */
public class HinoActivity extends AppCompatActivity {

    private static final String EXTRA_HINO = "hino";

    private App app;

    // Exactly one of the two is set.
    private Hino hino;
    private Corinho corinho;

    private MediaPlayer player;

    public static void abrir(Context context, Serializable hinoOuCorinho) {
        context.startActivity(new Intent(context, HinoActivity.class).putExtra(EXTRA_HINO, hinoOuCorinho));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hino);

        app = (App) getApplication();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            toolbar.setBackgroundColor(getResources().getColor(app.cor.getCor()));
        } catch (Resources.NotFoundException ignored) {
        }

        Serializable item = getIntent().getSerializableExtra(EXTRA_HINO);
        // The title is the number and the title, e.g. "3 - Graça Infinita".
        getSupportActionBar().setTitle(item.toString());

        TextView texto = findViewById(R.id.hino_texto);
        if (item instanceof Corinho) {
            corinho = (Corinho) item;
            texto.setText(corinho.getTexto());
        } else {
            hino = (Hino) item;
            getSupportActionBar().setSubtitle(hino.getAutor());
            texto.setText(hino.getTexto());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_hino, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Play and stop only for a hymn, the favourite mark only for a chorus; each title is the
        // action a tap performs.
        menu.findItem(R.id.menu_hino_tocar)
                .setVisible(hino != null)
                .setTitle(player == null ? R.string.hino_tocar : R.string.hino_parar);
        menu.findItem(R.id.menu_hino_favorito)
                .setVisible(corinho != null)
                .setTitle(corinho != null && corinho.isFavorito() ? R.string.corinho_desfavoritar : R.string.corinho_favoritar);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_hino_tocar:
                tocar();
                break;
            case R.id.menu_hino_favorito:
                favoritar();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void tocar() {
        if (player != null) {
            parar();
            return;
        }
        PlayHinoTask task = new PlayHinoTask(this, onPlayCallback(), hino.getNumero());
        app.registraTask(task);
        task.execute();
    }

    private Callback onPlayCallback() {
        return new Callback() {
            @Override
            public void onReturn(Exception error, Object... data) {
                MediaPlayer resultado = (MediaPlayer) data[0];
                if (resultado == null) {
                    Toast.makeText(HinoActivity.this, R.string.hino_erro_audio, Toast.LENGTH_LONG).show();
                } else if (isDestroyed()) {
                    // The screen closed while the audio was loading.
                    resultado.release();
                } else {
                    player = resultado;
                    player.start();
                    invalidateOptionsMenu();
                }
            }
        };
    }

    private void parar() {
        player.release();
        player = null;
        invalidateOptionsMenu();
    }

    private void favoritar() {
        corinho.setFavorito(!corinho.isFavorito());
        corinho.save();
        invalidateOptionsMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }
}
