/*
 * Writes sample church records to Firestore and reads prayer requests and churches back, using
 * static helpers that each fill one Firestore model object and hand it a shared completion
 * listener. criar is the public write path: it saves one pastor profile and one notification, and
 * the other save helpers follow the same build-then-save pattern. lerOracoes starts one query per
 * Flavors constant and gathers the results into static fields, so the summary text exists only
 * after every callback has run. Results are reported only through Android logging, and no method
 * returns data to its caller.
 */
package com.lanlaro.harpacrista.geral;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.GeoPoint;
import com.google.firebase.firestore.QuerySnapshot;
import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.firestore.AgendaFirestore;
import com.lanlaro.harpacrista.firestore.ChurchFirestore;
import com.lanlaro.harpacrista.firestore.CustomChurchFirestore;
import com.lanlaro.harpacrista.firestore.EnderecoFirestore;
import com.lanlaro.harpacrista.firestore.FinanceiroFirestore;
import com.lanlaro.harpacrista.firestore.NotificacaoFirestore;
import com.lanlaro.harpacrista.firestore.PastorFirestore;
import com.lanlaro.harpacrista.firestore.PedidoOracaoFirestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Holds only static members, so the prayer-request state below is shared by every caller of the
 * class rather than kept per instance.
 */
public class Builder {

    /**
     * These static fields outlive a single call. lerOracoes resets them, so each call starts with
     * an empty list, text and count.
     */
    private static List<PedidoOracaoFirestore> listPedidosOracao = new ArrayList<>();
    /**
     * Accumulates the plain-text summary: each request's toString in sorted order, then a total
     * line and a closing passage. It is complete only after the last lerOracoes callback has
     * appended to it; read before that, it may still be empty.
     */
    private static String allOracoes = "";
    /**
     * Counts the requests appended to allOracoes, so once the summary is built it equals the size
     * of listPedidosOracao at that moment.
     */
    private static int totalPedidos;
    /**
     * Number of queries still awaiting a callback. With three Flavors constants it goes 3, 2, 1,
     * 0, and the callback that sees 0 builds the summary.
     */
    private static int totalOracoes;

    // Collects the prayer requests of every flavor; the summary text is built once the last query returns
    public static void lerOracoes() {
        // One query is started per Flavors constant, and the size of this list becomes the
        // countdown, so the counter and the loop always agree on how many callbacks to expect.
        List<Flavors> flavorsList = Arrays.asList(Flavors.values());
        // Set before the loop starts any query, so every callback decrements from the full count
        // rather than from a value left by an earlier call.
        totalOracoes = flavorsList.size();
        // Without these resets a second call would append its requests and totals after those of
        // the first call.
        listPedidosOracao = new ArrayList<>();
        allOracoes = "";
        totalPedidos = 0;
        Calendar cal = Calendar.getInstance();
        // Fixed cutoff date passed to every query; Calendar.getInstance keeps the current time of
        // day, so only the year, month and day are fixed and the hour, minutes and seconds vary
        // from call to call.
        cal.set(2018, Calendar.APRIL, 28);
        for (Flavors flavor : flavorsList) {
            // Results arrive through callbacks in whatever order the queries complete, which is
            // why the list is sorted before the text is built.
            PedidoOracaoFirestore.loadValues(flavor.getsPackage(), cal.getTime(), new OnCompleteListener<QuerySnapshot>() {
                @Override
                public void onComplete(@NonNull Task<QuerySnapshot> task) {
                    // The countdown runs for every callback, failed or not, so a failed query
                    // still counts toward completion, and whichever callback brings the count to
                    // zero builds the summary.
                    totalOracoes--;
                    if (task.isSuccessful()) {
                        // toObjects maps each returned document onto a PedidoOracaoFirestore; a
                        // failed query adds nothing to the list but has already been counted down
                        // above.
                        listPedidosOracao.addAll(task.getResult().toObjects(PedidoOracaoFirestore.class));
                    }
                    // Only the callback that brings the counter to zero takes this branch, so the
                    // summary is built once per call and includes every successful query's
                    // results.
                    if (totalOracoes == 0) {
                        // Sorting first makes the summary follow PedidoOracaoFirestore's ordering
                        // instead of the order the queries happened to finish in.
                        PedidoOracaoFirestore.sort(listPedidosOracao);
                        for (PedidoOracaoFirestore pedido : listPedidosOracao) {
                            // Each request contributes its toString unchanged, so the layout of
                            // every entry in the summary is decided by PedidoOracaoFirestore.
                            allOracoes += pedido.toString();
                            totalPedidos++;
                        }
                        // Trailer after the entries: the count, then a fixed closing passage. With
                        // 12 requests the text ends with "Total de Pedido de Oração: 12" followed
                        // by the passage.
                        allOracoes += "\n\n\n\nTotal de Pedido de Oração: ";
                        allOracoes += totalPedidos;
                        allOracoes += "\n\nNão estejais inquietos por coisa alguma; antes as vossas petições sejam em tudo conhecidas diante de Deus pela oração e súplica, com ação de graças.\n\n\nFilipenses 4:6\n\n\n\nEscreva o seu pedido de oração, assim oramos uns aos outros.";
                        // Both branches log an empty message under the same tag, so the log marks
                        // only that a callback finished, not what it contained.
                        Log.d("PEDIDO_ORAÇÃO", "");
                    } else {
                        Log.d("PEDIDO_ORAÇÃO", "");
                    }
                }
            });
        }
    }

    public static void lerIgrejas() {
        // Loads all church documents in one query; on success they are mapped to
        // CustomChurchFirestore objects, and on failure the callback does nothing at all, not even
        // logging.
        CustomChurchFirestore.loadAllValues(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    List<CustomChurchFirestore> igrejas = task.getResult().toObjects(CustomChurchFirestore.class);
                    Log.d("", "");
                }
            }
        });
    }

    public static void criar(Context context) {
        // Both saves are started one after the other without waiting for the first to finish, so
        // their completion callbacks may arrive in either order.
        criarPastor(context);
        criarNotificacoes(context);
    }

    private static void criarFinanceiro(Context context) {
        // Saves a financial record with only its description set; every other field keeps whatever
        // default FinanceiroFirestore gives it.
        FinanceiroFirestore fin = new FinanceiroFirestore();
        fin.setDescricao("Comunidade Cristã Vila Exemplo");
        fin.save(onSaveCompleteListener());
    }

    private static void criarNotificacoes(Context context) {
        NotificacaoFirestore notificacao = new NotificacaoFirestore();
        notificacao.setAtivo(true);
        // The message embeds an HTML br tag, so whatever displays it has to interpret HTML for the
        // line break to show.
        notificacao.setMensagem("Já configurou a sua igreja no Harpa Cristã?" +
                "<br>Faça agora mesmo clicando no Menu > Editar. " +
                        "Avise aos membros da sua igreja, a sua igreja pode ganhar um aplicativo personalizado.");
        notificacao.setTitulo("Minha Igreja App");
        // new Date() stamps the moment of creation, so each call produces a notification carrying
        // a different date.
        notificacao.setData(new Date());

        notificacao.save(onSaveCompleteListener());
    }

    private static void saveIgreja(Context context) {
        ChurchFirestore church = new ChurchFirestore();
        // The description comes from the app_name string resource, which is the only use of the
        // Context in this method.
        church.setDescricao(context.getString(R.string.app_name));

        List<String> emails = new ArrayList<>();
        // E-mail and phone fields are set to empty lists rather than left null.
        church.setEmails(emails);

        List<String> imagens = new ArrayList<>();
        // The image list holds a single download URL for a file in Firebase Storage.
        imagens.add("https://firebasestorage.googleapis.com/v0/b/PROJECT_ID.appspot.com/o/com.oneapp.church.one0014%2Fsobre%2FEncerramento.JPG?alt=media&token=TOKEN_PLACEHOLDER");
        church.setImagens(imagens);

        List<String> telefones = new ArrayList<>();
        church.setTelefones(telefones);

        church.setFacebook("https://www.facebook.com/igreja.exemplo/");
        church.setNome("Comunidade Cristã Vila Exemplo");

        // The about text mixes HTML tags with newline characters; when rendered as HTML the br
        // tags produce the visible breaks, while the newlines only shape the raw string.
        church.setSobre("<b>MINISTÉRIO CCVE</b>" +
                "\n<br><br>\n" +
                "A Comunidade Cristã Vila Exemplo – CCVE – é uma Igreja missionária com sede na Rua Exemplo, 100 – Vila Exemplo – São Paulo-SP, cuja igreja-mãe- Belém/ Pará – chegou a Belém no dia 19 de novembro de 1910, Brasil." +
                "\n<br><br>\n" +
                "<b>NOSSA HISTÓRIA</b>" +
                "\n<br><br>\n" +
                "A História da Assembléia de Deus em Belém tem origem no chamado de dois missionários suecos, Daniel Berg e Gunnar Vingren. Após receberem o batismo com o Espírito Santo – com evidência de falar em outras línguas – durante o avivamento em Los Angeles e Chicago no início do século 20, Deus os escolheu para juntos trazerem mensagem pentecostal para o Brasil." +
                "\n<br><br>\n" +
                "O chamado aconteceu de forma sobrenatural: através de uma profecia, foi revelado que os dois deveriam ir ao Pará. Somente após procurar no mapa mundial os dois missionários tomaram conhecimento de que o local ficava no norte do Brasil. Em obediência à chamada divida, Daniel Berg e Gunnar Vingren chegaram a Belém no dia 19 de novembro de 1910." +
                "\n<br><br>\n" +
                "Além da barreira do idioma, os dois missionários sofreram com a falta de recursos financeiros, pois, além de serem pobres, não eram mantidos por nenhuma junta missionária. No início, Berg e Vingren participavam de cultos em igrejas protestantes cantando hinos em sueco. Quando passaram a entender o idioma local, iniciaram a testificar de Jesus, enfatizando a salvação, o batismo com o Espírito Santo, a cura divina e o uso dos dons espirituais." +
                "\n<br><br>\n" +
                "A doutrina pentecostal ministrada com a devida base bíblica foi assimilada por parte dos crentes, mas rejeitada por outros. Seis meses depois da chegada a Belém, Vingren foi convidado para dirigir um culto de oração e falou da necessidade de o crente ser revestido do poder do alto. A maioria dos presentes alegrou-se com a mensagem e outras reuniões de oração foram realizadas em casas de crentes que queriam o batismo no Espírito Santo como uma realidade em suas vidas. No alvorecer do dia 8 de junho de 1911, a irmã Celina Albuquerque, orando em sua casa, juntamente com outros irmãos, teve o privilégio de ser a primeira evangélica brasileira a receber o cumprimento da promessa, falando em línguas, tal qual os primitivos cristãos no dia de Pentecostes. No dia seguinte, a irmã Maria de Nazaré de Araújo foi também batizada com o Espírito Santo." +
                "\n<br><br>\n" +
                "A evidência da mensagem pentecostal levou a direção da Igreja Batista a uma tomada de posição. Em uma reunião extraordinária, foi solicitado que todos os que estivessem de acordo com a nova doutrina se manifestassem. Para surpresa geral, dezenove irmãos — a maioria, portanto — levantaram-se. Uns porque já eram batizados com o Espírito Santo, e os outros, porque criam que poderiam receber a promessa. O grupo alinhado ao ensino pentecostal foi ilegalmente excluído pela minoria presente, delineando as bases do movimento pentecostal no solo brasileiro. Os irmãos desligados da Igreja Batista passaram a reunir-se em um salão na Rua Siqueira Mendes, 79, Cidade Velha, residência do irmão Henrique de Albuquerque. Como a glória do Senhor se manifestava naquele lugar, houve a necessidade de organizar o movimento. No dia 18 de junho de 1911, por deliberação unânime, foi fundada a Missão de Fé Apostólica, posteriormente denominada de Assembléia de Deus. Supõe-se que o nome escolhido para a nova denominação esteja ligado às igrejas que na América do Norte professavam a mesma doutrina e foram denominados de Assembléia de Deus ou Igreja Pentecostal." +
                "\n<br><br>\n" +
                "Estabelecida a Assembléia de Deus, os novos convertidos sentiram de imediato o impulso do Espírito Santo, saindo em busca das almas, seguindo os passos de Gunnar Vingren e Daniel Berg. Os resultados, testemunhados com salvação, batismo com o Espírito Santo e também com curas divinas, deram à igreja pentecostal a dimensão que hoje vemos. O rápido crescimento exigiu a consagração de pastores e norteou a expansão ministerial da nova igreja. Em Belém e aonde iam, aceitando a fé e comprovando a chamada divina, os obreiros separados saíam destemidamente anunciando a Palavra de Deus, sob a unção do Espírito Santo. O grande crescimento da obra levou os pastores consagrados a assumirem trabalhos em outras localidades e estados, ampliando as fronteiras da mensagem pentecostal no Brasil." +
                "\n<br><br>\n" +
                "Atualmente o testemunho pentecostal da Igreja Assembléia de Deus está presente em todo o Brasil. Os templos e congregações da igreja são verdadeiras agências do Reino de Deus em qualquer cidade ou lugarejo desta nação, mesmo nos lugares de mais difícil acesso." +
                "\n<br><br>\n" +
                "Através de um início simples, mas sob a bênção de Deus, a mensagem pentecostal chegou ao Brasil através de Belém do Pará, a “Casa do Pão” de todos os pentecostais brasileiros. Esta mensagem originada nos céus alcançou milhões de pessoas em todo o País, fazendo da Assembléia de Deus a maior igreja evangélica do Brasil, local onde Deus fez e continua a fazer coisas maravilhosas." +
                "\n<br><br>\n" +
                "A compilação e a organização dos registros históricos constantes deste site foram baseadas nas informações dos livros já publicados e nas atualizações e correções cedidas pelos setores correspondentes da Igreja. Para conhecer de forma mais detalhada esta história, adquira o livro “A História da Igreja-Mãe das Assembléias de Deus no Brasil”, disponível na loja virtual de nosso site." +
                "\n<br><br>\n" +
                "<b>MISSÃO</b>" +
                "\n<br><br>\n" +
                "A CCVE – COMUNIDADE CRISTÃ VILA EXEMPLO DE SÃO PAULO, se dedica primordialmente à expansão do Reino de Deus, através da pregação do Evangelho de Nosso Senhor Jesus Cristo, e atividades educacionais, culturais e assistenciais, sem fins lucrativos, visando o serviço comunitário fraternal, mediante a valorização do homem, criado à imagem e semelhança de Deus, e que externam o caráter de Jesus nos seus relacionamentos." +
                "\n<br><br>\n" +
                "O Ministério Pastoral da CCVE, é constituído e exercido pelo corpo de obreiros, identificados como Ministros do Evangelho (Pastores e Evangelistas), chamados por Deus, reconhecidos, consagrados e ordenados pelos Ministros do Evangelho de Nosso Senhor Jesus Cristo, sob a administração da Presidência da CCVE, homologado pela Convenção Estadual da qual é filiada e da Convenção Geral das Assembléias de Deus no Brasil – CGADB.");

        // The address is a nested object attached to the church before church.save runs, so it is
        // included when the church is written.
        EnderecoFirestore endereco = new EnderecoFirestore();
        endereco.setBairro("Vila Exemplo");
        endereco.setCep("00000-000");
        endereco.setCidade("São Paulo");
        endereco.setEstado("SP");
        endereco.setPais("Brasil");
        endereco.setEndereco("Rua Exemplo, 100, Vila Exemplo – São Paulo-SP, ");
        // GeoPoint takes latitude then longitude in degrees; latitude must lie within -90 to 90
        // and longitude within -180 to 180, otherwise the constructor throws an
        // IllegalArgumentException.
        endereco.setLatLng(new GeoPoint(-23.594811, -46.448205));
        church.setEndereco(endereco);

        church.save(onSaveCompleteListener());

    }

    private static void criarPastor(Context context) {
        // The biography is HTML with h1 headings and br breaks; its newline characters only matter
        // to code that reads the raw string.
        String biografia = "<h1>SOBRE O AUTOR</h1>\n" +
                "<br>\n" +
                "Ministro do Evangelho, Escritor, Bacharel em Teologia, Bacharel em Direito, Comentador da Bíblia do Pregador Pentecostal e da Bíblia da Pregadora Pentecostal (SBB), Membro da Comissão Apologética da CGADB – Convenção Geral das Assembleias de Deus no Brasil, e ganhador do Prêmio Areté – Selo de Excelência da Literatura Cristã como Autor Revelação do Ano de 2017.  Filho de José Exemplo e Ana Exemplo, é natural de Santa Bárbara – BA; é casado com Maria Exemplo e possui dois filhos: Pedro Exemplo e Paulo Exemplo; é pastor filiado à CONFRADESP – Convenção Fraternal das Assembleias de Deus no Estado de São Paulo, e congrega na Igreja Evangélica Assembleia de Deus – Ministério do Belém – Sede – São Paulo.    \n" +
                "<br><br>\n" +
                "\n" +
                "<h1>FORMAÇÃO ACADÊMICA E MINISTERIAL</h1>\n" +
                "<br>\n" +
                "- Bacharel em Teologia pela Faculdade Teológica no Estado de São Paulo (1994-1997)" +
                "\n" +
                "- Bacharel em Direito pela Universidade São Francisco (USF) (1998-2002)\n" +
                "- Mestrado em Teologia Sistemática pela Faculdade Teológica no Estado de São Paulo  (Curso livre)\n" +
                "- Doutor em Teologia pela Faculdade Teológica no Estado de São Paulo (Curso livre)\n" +
                "- Fundador da Academia de Inteligência Bíblica (Centro de pesquisas bíblicas e consultoria teológica)\n" +
                "- Pastor filiado a CONFRADESP – Convenção Fraternal das Assembleias de Deus no Estado de São Paulo, e também filiado a CGADB – Convenção Geral das Assembleias de Deus no Brasil.\n" +
                "<br><br>\n" +
                "<h1>HISTÓRICO DO AUTOR</h1>\n" +
                "<br>\n" +
                "Devido a sua formação acadêmica, tanto na área teológica, como na área jurídica, o pastor João Exemplo explora através dos seus livros, a influência da Bíblia em todos os ramos do conhecimento. Os seus dois primeiros livros mais conhecidos: “SUPERINTERESSANTE! 500 CURIOSIDADES BÍBLICAS VOLUMES 1 E 2”, se tornaram um Best Seller no segmento de Curiosidades Bíblicas e juntos já ultrapassaram a marca de 100 mil cópias vendidas. “366 ESBOÇOS BÍBLICOS!”:  Neste livro, o autor apresenta 366 Esboços Temáticos extraídos dos 66 livros da Bíblia, sendo um esboço para cada dia do ano, inclusive o ano bissexto quando a cada quatro anos o mês de Fevereiro tem 29 dias, e se tornou o livro de Esboços Bíblicos mais vendidos do Brasil, já tendo ultrapassado a marca de 150 mil exemplares vendidos. Este é o seu livro de maior sucesso, e o “livro embrião” dos Sermões da Bíblia do Pregador Pentecostal (SBB).  “JESUS CRISTO, O MAIOR ADVOGADO QUE EXISTE!”: Neste livro, o autor funde a Teologia com o Direito, e mostra Jesus Cristo como o Advogado dos pecadores, e sua obra de mediação diante do Tribunal do Universo, para defender e absolver os pecadores da condenação eterna, e tem evangelizado muitos advogados e operadores do Direito.  “A BÍBLIA COMO FONTE HISTÓRICA DO DIREITO”: Neste livro, o autor desenvolve uma tese em sua monografia de conclusão do Curso de Direito pela Universidade São Francisco, um novo ramo da Teologia pouco explorado, que pode ser denominado de “Teologia do Direito” ou “Teologia Jurídica”, mostrando a influência da Bíblia em todas as áreas do Direito; e tem inclusive evangelizado muitas pessoas do ramo do Direito e funcionários da Justiça. Recentemente um professor de Direito de Nova Granada no interior de São Paulo presenteou 90 exemplares deste livro para uma turma de 90 formandos do Curso de Direito com um exemplar cada um. Além destes livros, o autor e sua esposa Maria, ainda escreve para a Juventude e a Família Cristã, através do livro: “ÉTICA CRISTÃ, NO NAMORO, NOIVADO E CASAMENTO”; escreve sobre fé e milagres, através do livro: “7 COISAS IMPOSSÍVEIS DEUS FARÁ NA SUA VIDA”; escreve sobre o Espírito Santo, através do livro: “O MOVER DO ESPÍRITO SANTO NA TERRA”; e, ainda escreve sobre o Apocalipse e o final dos tempos, através do livro: “ESCATOLOGIA BÍBLICA – UM TRATADO SOBRE O FIM DO MUNDO”. O autor usa toda a sua experiência como pregador do Evangelho de Cristo, já tendo pregado em mais de uma dezena de nações do mundo, tanto da América do Sul, como na América do Norte, Europa e Ásia; além de ministrar em grandes eventos pelo Brasil, inclusive como pregador oficial da 38ª Assembleia Geral Ordinária da CGADB – CONVENÇÃO GERAL DAS ASSEMBLÉIAS DE DEUS NO BRASIL, ocorrida no Palácio de Convenções do Anhembi – São Paulo em 2007. " +
                "\nEm 2014, o Pastor João Exemplo foi contratado pela SOCIEDADE BÍBLICA DO BRASIL para ser o comentador da BÍBLIA DO PREGADOR PENTECOSTAL, tornando o primeiro pastor da Assembleia de Deus no Brasil a ter uma Bíblia de Estudo na Versão ARC (Almeida Revista e Corrigida), lançada pela SOCIEDADE BÍBLICA DO BRASIL – a Maior produtora de Bíblias do mundo.  " +
                "\nEm 2017, o Pastor João Exemplo ganhou o Prêmio Areté 2017, Selo de Excelência da Literatura Cristã como Autor Revelação do Ano por indicação da Sociedade Bíblica do Brasil pela obra: BÍBLIA DO PREGADOR PENTECOSTAL, em cerimônia organizada pela ASEC – Associação dos Editores Cristãos e pela FLIC – Feira Literária Internacional Cristã. O Prêmio Areté se destina a reconhecer, enaltecer e premiar a excelência em literatura evangélica brasileira. Criado em 1991 como Prêmio ABEC, mais de mil troféus já foram entregues em reconhecimento à literatura Cristã. O que é Areté – É uma palavra grega que pode ser traduzida como excelência e evoca ainda os conceitos de mérito ou qualidade pelo qual algo ou alguém se mostra excelente." +
                "\nEm 2018, a SOCIEDADE BÍBLICA DO BRASIL, dando continuidade ao grande sucesso da BÍBLIA DO PREGADOR PENTECOSTAL lança a BÍBLIA DA PREGADORA PENTECOSTAL também comentada pelo Pastor João Exemplo. " +
                "\n<br><br> \n" +
                "A DEUS TODA GLÓRIA!\n";
        // Order 1, no description and a null birth date, which makes savePastor skip
        // setNascimento; empty e-mail and phone lists, one image URL, and active status.
        savePastor(1, "Pr João Exemplo", biografia, null, new ArrayList<String>(), new ArrayList<String>(),
                null, "https://firebasestorage.googleapis.com/v0/b/PROJECT_ID.appspot.com/o/com.oneapp.church.one0015%2Fpastores%2FIMG_4604.jpg?alt=media&token=TOKEN_PLACEHOLDER", true);
    }


    /**
     * Copies each argument onto a new PastorFirestore and saves it with the shared logging
     * listener; ordem and the lists are stored as given, with no checks here.
     */
    private static void savePastor(int ordem, String nome, String biografia, String descricao,
                                   List<String> emails, List<String> telefones, Calendar nascimento,
                                   String img, boolean ativo) {
        PastorFirestore pastor = new PastorFirestore();
        pastor.setAtivo(ativo);
        pastor.setBiografia(biografia);
        pastor.setDescricao(descricao);
        pastor.setEmails(emails);
        pastor.setTelefones(telefones);
        // Only a non-null birth date is converted; with null the field keeps PastorFirestore's
        // default. Calendar.getTime turns the Calendar into the Date the model takes.
        if (nascimento != null) {
            pastor.setNascimento(nascimento.getTime());
        }
        pastor.setNome(nome);
        pastor.setImagem(img);
        pastor.setOrdem(ordem);
        pastor.save(onSaveCompleteListener());
    }


    /**
     * Same build-then-save pattern as savePastor, for a schedule entry; horario and dia are stored
     * as plain strings without parsing or validation here.
     */
    private static void saveAgenda(int ordem, String nome, String horario, String dia, String descricao, boolean ativo) {
        AgendaFirestore agenda = new AgendaFirestore();
        agenda.setOrdem(ordem);
        agenda.setNome(nome);
        agenda.setHorario(horario);
        agenda.setDia(dia);
        agenda.setDescricao(descricao);
        agenda.setAtivo(ativo);
        agenda.save(onSaveCompleteListener());
    }

    /**
     * Returns a new listener for each save; it is a raw OnCompleteListener, so one helper serves
     * tasks of any result type, and the outcome is only ever logged, never passed back to the
     * caller.
     */
    private static OnCompleteListener onSaveCompleteListener() {
        return new OnCompleteListener() {
            @Override
            public void onComplete(@NonNull Task task) {
                // A failed save logs its error; a successful one logs an empty message.
                if (task.isSuccessful()) {
                    Log.d("", "");
                } else {
                    Log.e("Builder", "save failed", task.getException());
                }
            }
        };
    }
}
