package com.lanlaro.harpacrista.ui.activity;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.View;

import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.ui.fragment.BibliaFragment;
import com.lanlaro.harpacrista.ui.fragment.ConfiguracoesFragment;
import com.lanlaro.harpacrista.ui.fragment.CorinhosFragment;
import com.lanlaro.harpacrista.ui.fragment.HarpaFragment;
import com.lanlaro.harpacrista.ui.fragment.NotificacaoFragment;
import com.lanlaro.harpacrista.ui.fragment.OfertaFragment;
import com.lanlaro.harpacrista.ui.fragment.PastorFragment;
import com.lanlaro.harpacrista.ui.fragment.PedidoOracaoFragment;
import com.lanlaro.harpacrista.ui.fragment.SobreIgrejaFragment;
import com.lanlaro.harpacrista.ui.helper.MainUIHelper;
import com.lanlaro.harpacrista.util.NavegacaoUtil;

/**
 * Main screen: the drawer opens each section in the container; the header opens the login.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The action mode of the Bible tabs, finished when the section changes.
     */
    public ActionMode mode;

    private App app;
    private MainUIHelper ui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        app = (App) getApplication();
        ui = new MainUIHelper(findViewById(R.id.drawer_layout));
        setSupportActionBar(ui.toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, ui.drawer, ui.toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        ui.drawer.addDrawerListener(toggle);
        toggle.syncState();

        ui.navigationView.setNavigationItemSelectedListener(onNavigationItemSelectedListener());
        ui.menuContent.setOnClickListener(onMenuContentClickListener());

        if (savedInstanceState == null) {
            abrir(new HarpaFragment());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ui.verificaUsuario(app);
        ui.verificarMenuUsuario(app);
        loadActionBarColor();
    }

    public void loadActionBarColor() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(app.cor.getDark()));
            }
            ui.toolbar.setBackgroundColor(getResources().getColor(app.cor.getCor()));
        } catch (Resources.NotFoundException ignored) {
        }
    }

    private View.OnClickListener onMenuContentClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ui.drawer.closeDrawer(GravityCompat.START);
                NavegacaoUtil.navegar(MainActivity.this, LoginActivity.class);
            }
        };
    }

    private NavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener() {
        return new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nav_harpa:
                        abrir(new HarpaFragment());
                        break;
                    case R.id.nav_corinhos:
                        abrir(new CorinhosFragment());
                        break;
                    case R.id.nav_biblia:
                        abrir(new BibliaFragment());
                        break;
                    case R.id.nav_notificacoes:
                        abrir(new NotificacaoFragment());
                        break;
                    case R.id.nav_pedido_oracao:
                        abrir(new PedidoOracaoFragment());
                        break;
                    case R.id.nav_ofertas:
                        abrir(new OfertaFragment());
                        break;
                    case R.id.nav_pastores:
                        abrir(new PastorFragment());
                        break;
                    case R.id.nav_igreja:
                        abrir(new SobreIgrejaFragment());
                        break;
                    case R.id.nav_configuracoes:
                        abrir(new ConfiguracoesFragment());
                        break;
                }
                ui.drawer.closeDrawer(GravityCompat.START);
                return true;
            }
        };
    }

    private void abrir(Fragment fragment) {
        if (mode != null) {
            mode.finish();
            mode = null;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment)
                .commit();
    }
}
