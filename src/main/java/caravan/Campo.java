package caravan;

import QuariVo.JogadaColocarCarta;
import QuariVo.JogadaDescartePilha;

//Classe que armazena um vetor de filas envolvendo as Pilhas
public class Campo {
    /**
     * Both arrays use index 0 to 2. Pilha ids are 0 to 2 for local piles and 3 to 5 for remote
     * piles.
     */
    private Pilha[] pilhasJogadorLocal = new Pilha[3];
    private Pilha[] pilhasJogadorRemoto = new Pilha[3];


    public Campo(){
        for(int i=0; i < 3; i ++){
            pilhasJogadorLocal[i] = new Pilha(i);
            pilhasJogadorRemoto[i] = new Pilha(i+3);
        }
    }

    //Verificacao das pilhas ainda nao implementada
    public int[] verificaPilhas(){
        throw new UnsupportedOperationException();
    }

    //Esse metodo verifica o número da carta e coloca na pilha correspondente, assim como seu efeito, modificando diretamente
    //a pilha e o jogador.
    public void addCarta(Carta carta, int nPilha){
        // Pile numbers here are 1-based: 1 to 3 select pilhasJogadorLocal[n-1] and 4 to 6 select
        // pilhasJogadorRemoto[n-4]. There is no range check, so callers pass numbers already
        // accepted by trataJogadaColocarCarta.
        if(nPilha <= 3) { // VERIFICA O JOGADOR LOCAL
            // The value added is numero % 13. Numbers divisible by 11, 12 or 13 add nothing, so 15
            // adds 2 while 24 or 26 add 0. Jokers add nothing either: they only double the total.
            if(carta.getNumero() < 53 && carta.getNumero()%11 != 0 && carta.getNumero()%12 != 0 && carta.getNumero() %13 != 0){
                pilhasJogadorLocal[nPilha-1].setTotal(pilhasJogadorLocal[nPilha-1].getTotal() + carta.getNumero() %13);
            }
            pilhasJogadorLocal[nPilha-1].addCarta(carta);
        }
        else{
            //VERIFICA SE É UMA CARTA ESPECIAL
            if(carta.getNumero() != 53 && carta.getNumero() != 54){
                // 53 and 54 are stored as on the local side but not counted, and only their
                // doubling below applies.
                if(carta.getNumero()%11 != 0 && carta.getNumero()%12 != 0 && carta.getNumero() %13 != 0){
                    pilhasJogadorRemoto[nPilha-4].setTotal(pilhasJogadorRemoto[nPilha-4].getTotal() + carta.getNumero() %13);
                }
            }
            pilhasJogadorRemoto[nPilha-4].addCarta(carta);
        }

        // Only the exact numbers 11, 12, 13 and 53 or more trigger an effect. Other numbers above
        // 10 change nothing here.
        if(carta.getNumero() > 10)
            aplicaEfeitoCarta(carta.getNumero(),nPilha);

    }

    //APLICA UM EFEITO DE BONUS AO ADCIONAR UMA CARTA
    public void aplicaEfeitoCarta(int nCarta , int nPilha){
        //APLICA EFEITO BONUS 11
        if(nCarta == 11){
            if(nPilha <= 3){
                // Removes the 11 itself and the card under it, then rebuilds the total. The pile
                // needs at least two cards before the 11, which trataJogadaColocarCarta enforces
                // for the local player.
                pilhasJogadorLocal[nPilha-1].getPilha().remove(pilhasJogadorLocal[nPilha-1].getPilha().size()-1);
                pilhasJogadorLocal[nPilha-1].getPilha().remove(pilhasJogadorLocal[nPilha-1].getPilha().size()-1);
            }
            else{
                pilhasJogadorRemoto[nPilha-4].getPilha().remove(pilhasJogadorRemoto[nPilha-4].getPilha().size()-1);
                pilhasJogadorRemoto[nPilha-4].getPilha().remove(pilhasJogadorRemoto[nPilha-4].getPilha().size()-1);
            }
            recalculaPilha(nPilha);
        }
        //APLICA EFEITO BONUS 12
        else if(nCarta == 12){
            if(nPilha <= 3)
                pilhasJogadorLocal[nPilha-1].setSentido(pilhasJogadorLocal[nPilha-1].getSentido()*-1);
            else
                pilhasJogadorRemoto[nPilha-4].setSentido(pilhasJogadorRemoto[nPilha-4].getSentido()*-1);
        }
        //APLICA EFEITO BONUS 13
        else if(nCarta == 13){
            if(nPilha <= 3){ // vERIFICA O JOGADOR LOCAL
                // Walks down from the card below the new 13, skipping 11, 12 and jokers and
                // counting consecutive 13s. The first other card adds numero times that count, then
                // -5 blocks further additions. Example: [5, 13] adds 5, and [5, 13, 13] adds 10.
                int nReis  = 1;
                int tam = pilhasJogadorLocal[nPilha-1].getPilha().size()-2;
                for(int i = tam; i >= 0; i --){
                    Carta c = pilhasJogadorLocal[nPilha-1].getPilha().get(i);
                    if(c.getNumero() != 12 && c.getNumero() !=11 && c.getNumero() < 53){
                        if(c.getNumero() == 13)
                            nReis ++;
                        else if(nReis > -1){
                            pilhasJogadorLocal[nPilha-1].setTotal(pilhasJogadorLocal[nPilha-1].getTotal() + c.getNumero() * nReis);
                            nReis = -5;
                        }
                    }
                }
            }
            else {
                // Same rule as the local branch.
                int nReis  = 1;
                int tam = pilhasJogadorRemoto[nPilha-4].getPilha().size()-2;
                for(int i = tam; i >= 0; i --){
                    Carta c = pilhasJogadorRemoto[nPilha-4].getPilha().get(i);
                    if(c.getNumero() != 12 && c.getNumero() !=11 && c.getNumero() < 53){
                        if(c.getNumero() == 13)
                            nReis ++;
                        else if(nReis > -1){
                            pilhasJogadorRemoto[nPilha-4].setTotal(pilhasJogadorRemoto[nPilha-4].getTotal() + c.getNumero() * nReis);
                            nReis = -5;
                        }
                    }
                }
            }

        }

        // 53 and 54 double the pile total after any other effect, so 20 becomes 40.
        if(nCarta >= 53){
            if(nPilha <= 3)
                pilhasJogadorLocal[nPilha-1].setTotal(pilhasJogadorLocal[nPilha-1].getTotal()*2);
            else
                pilhasJogadorRemoto[nPilha-4].setTotal(pilhasJogadorRemoto[nPilha-4].getTotal()*2);
        }
    }

    //VERIFICA SE POSSUI UM VENCEDOR 1 PARA LOCAL 2 PARA REMOTO , 0 PARA NINGUM VENCEDOR
    public int verificaSeTemVencedor(){
        // A pile scores for a side when its total is 21 to 27 and either beats the other side or
        // the other side is over 27. Ties score for nobody. Example: local 22, 25, 10 against
        // remote 20, 30, 26 gives pL 2 and pR 1, so 1 is returned.
        int pL = 0;
        int pR = 0;
        for(int i = 0 ; i < 3; i ++){
            //VÊ SE A PILHA LOCAL É MAIOR DOQUE REMOTA
            if(pilhasJogadorLocal[i].getTotal() <= 27 && pilhasJogadorLocal[i].getTotal() >= 21){
                if(pilhasJogadorLocal[i].getTotal() > pilhasJogadorRemoto[i].getTotal()){
                    pL ++;
                }
                else if(pilhasJogadorLocal[i].getTotal() < pilhasJogadorRemoto[i].getTotal()
                        && pilhasJogadorRemoto[i].getTotal() > 27)
                    pL ++;
            }

            //VÊ SE A PILHA REMOTA É MAIOR DOQUE LOCAL A CIMA DE 21
               if(pilhasJogadorRemoto[i].getTotal() <= 27 && pilhasJogadorRemoto[i].getTotal() >= 21){
                   if(pilhasJogadorLocal[i].getTotal() < pilhasJogadorRemoto[i].getTotal())
                       pR ++;
                   else if(pilhasJogadorLocal[i].getTotal() > pilhasJogadorRemoto[i].getTotal()
                           && pilhasJogadorLocal[i].getTotal() > 27)
                       pR ++;
               }

        }
        // A winner needs at least two scoring piles and more than the other side.
        if(pL > pR && pL >= 2){
            return 1;
        }
        else if(pL < pR && pR >= 2)
            return 2;
        else
            return 0;
    }

    //TRATA A JOGADA PARA O SERVIDOR AO COLOCAR UMA CARTA
    //CASO FOR A JOGADA INVALIDA, IRÁ RETORNAR FALSE
    public boolean trataJogadaColocarCarta(JogadaColocarCarta jogada , String nomeJogadorLocal){
        // Pile numbers 1 to 6 only.
        if(jogada.getCarta() == null || jogada.getnPilha() < 1
                || jogada.getnPilha() > pilhasJogadorLocal.length + pilhasJogadorRemoto.length)
            return false;
        // Only the local player's moves are checked in detail. Moves named for anyone else fall
        // through to the final true.
        if(nomeJogadorLocal.equals(jogada.getNomeJogador())){
            //Verifica se a prieira pilha local está vazia é uma carta especial
            if(jogada.getCarta().getNumero() > 10 && jogada.getnPilha() <= 3 ){
                if(pilhasJogadorLocal[jogada.getnPilha()-1].getPilha().size() >= 2)
                    return true;
                else
                    return false;
            }

            //VERIFICA SE A PILHA DO OUTRO JOGADOR É MAIOR QUE 2 E SE A CARTA É ESPECIAL
            if(jogada.getnPilha() > 2 && jogada.getCarta().getNumero() > 10){
                if(pilhasJogadorRemoto[jogada.getnPilha()-4].getPilha().size()>=2)
                    return true;
                else
                    return false;
            }

            // VERIFICA A LOGICA SE ESTÁ VALENDO AS PILHAS LOCAIS
            if(jogada.getnPilha() <= 3){

           // VERIFICA SE A PILHA LOCAL ESTÁ VAZIA
                if(pilhasJogadorLocal[jogada.getnPilha()-1].getPilha().size() > 0){
                    // SE FOR 11 E A PILHA TIVER MENOS DE DUAS CARTAS
                    if(jogada.getCarta().getNumero() == 11 && pilhasJogadorLocal[jogada.getnPilha()-1].getPilha().size() < 2){
                        return false;
                    }

                   // SE A PILHA CONTEM SOMENTE UMA CARTA
                    if(pilhasJogadorLocal[jogada.getnPilha()-1].getPilha().size() == 1){
                        // Validation changes state here: the second card fixes the pile direction,
                        // 1 if it is higher than the first card and -1 if it is lower or equal.
                        if(jogada.getCarta().getNumero() > pilhasJogadorLocal[jogada.getnPilha()-1].getPilha().get(0).getNumero())
                            pilhasJogadorLocal[jogada.getnPilha()-1].setSentido(1);
                        else
                            pilhasJogadorLocal[jogada.getnPilha()-1].setSentido(-1);
                        return true;
                    }

                   //VERIFICA SE A CARTA RESPEITA O SENTIDO DA PILHA
                    int tam = pilhasJogadorLocal[jogada.getnPilha()-1].getPilha().size();
                    // Each later card must follow the direction relative to the top card. An equal
                    // number passes in either direction.
                    if(( jogada.getCarta().getNumero() > pilhasJogadorLocal[jogada.getnPilha()-1].getPilha().get(tam-1).getNumero()) &&
                            pilhasJogadorLocal[jogada.getnPilha()-1].getSentido() == -1)
                        return false;
                    if(( jogada.getCarta().getNumero() < pilhasJogadorLocal[jogada.getnPilha()-1].getPilha().get(tam-1).getNumero()) &&
                            pilhasJogadorLocal[jogada.getnPilha()-1].getSentido() == 1)
                        return false;

                }

              // SE A PILHA LOCAL ESTÁ VAZIA E A CARTA É ESPECIAL NÃO PODE SER USADO
                if(pilhasJogadorLocal[jogada.getnPilha()-1].getPilha().isEmpty() && jogada.getCarta().getNumero() > 10){
                    return false;
                }
                else
                    return true;
            }


            // SE NÃO FOR O INICIO DA LOGICA DA PILHA , TEM QUE VER SE É A SEGUNDA CARTA
            else{
                // A pilha tem somente uma carta
                if(pilhasJogadorRemoto[jogada.getnPilha()-4].getPilha().size() == 1){
                    if(jogada.getCarta().getNumero() > pilhasJogadorRemoto[jogada.getnPilha()-4].getPilha().get(0).getNumero())
                        pilhasJogadorRemoto[jogada.getnPilha()-4].setSentido(1);
                    else
                        pilhasJogadorRemoto[jogada.getnPilha()-4].setSentido(-1);
                    return true;
                }

                  // PILHAS DO JOGADOR REMOTO
                if(jogada.getnPilha() >= 3){
                    if(pilhasJogadorRemoto[jogada.getnPilha()-4].getPilha().size() > 0){
                        if(jogada.getCarta().getNumero() == 11 && pilhasJogadorRemoto[jogada.getnPilha()-4].getPilha().size() < 2)
                            return false;

                        int tam = pilhasJogadorRemoto[jogada.getnPilha()-4].getPilha().size();
                        if(( jogada.getCarta().getNumero() > pilhasJogadorRemoto[jogada.getnPilha()-4].getPilha().get(tam-1).getNumero()) &&
                                pilhasJogadorRemoto[jogada.getnPilha()-4].getSentido() == -1)
                            return false;
                        if(( jogada.getCarta().getNumero() < pilhasJogadorRemoto[jogada.getnPilha()-4].getPilha().get(tam-1).getNumero()) &&
                                pilhasJogadorRemoto[jogada.getnPilha()-4].getSentido() == 1)
                            return false;

                    }
                    //NÃO É O PRIMEIRO MOVIMENTO PORÈM A PILHA ESTÁ VAZIA E É UMA CARTA ESPECIAL
                    if(pilhasJogadorRemoto[jogada.getnPilha()-4].getPilha().size() < 2 && jogada.getCarta().getNumero() > 10 ){
                        return false;
                    }
                    else{
                        return true;
                    }

                }
                else {
                    //JOGADA VALIDA , SE NÃO É PRIMEIRO MOVIMENTO E NÃO POSSUI 2 PILHAS AINDA
                    return true;
                }

            }

        }

        return true; // SE NÃO FOR O JOGADOR LOCAL O SISTEMA NÃO TEM COMO VERIFICAR SE A SELEÇÃO DE SENTIDO FOI BOA!
    }


    //RETORNA A ULTIMA CARTA DE UMA PILHA ESPECIFICA
    public Carta getUltimaCarta(int i){
        try{
            // 0-based, 0 to 5. Any exception, such as an empty pile or an index out of range,
            // returns null.
            if(i < 3)
                return pilhasJogadorLocal[i].getLastCarta();
            else
                return pilhasJogadorRemoto[i-3].getLastCarta();
        } catch(Exception ex){
            return null;
        }
    }

    //RETORNA O TOTAL DA PILHA ESPECIFICADA
    public int getTotal(int i){
        // 0-based, 0 to 5, with no range check.
        if(i < 3)
            return pilhasJogadorLocal[i].getTotal();
        else
            return pilhasJogadorRemoto[i-3].getTotal();
    }

    //DESCARTA UMA PILHA ESPECIFICADA
    public void descartaPilha(int nPilha){
        // 0-based, 0 to 5. Clears the cards and total, and the direction stays as it was.
        if(nPilha < 3){
            pilhasJogadorLocal[nPilha].getPilha().clear();
            pilhasJogadorLocal[nPilha].setTotal(0);
        }
        else{
            pilhasJogadorRemoto[nPilha-3].getPilha().clear();
            pilhasJogadorRemoto[nPilha-3].setTotal(0);
        }
    }

    //TRATA A JOGADA DE DESCARTAR PILHA. RETORNA FALSO CASO A JOGADA ESTEJA ERRADA.
    public boolean trataJogadaDescartarPilha(JogadaDescartePilha jogadaP,String nomeJogadorLocal){
        // SE A JOGADA FOI PARA DESCARTAR PILHA
            if(jogadaP.getnPilha() < 0
                    || jogadaP.getnPilha() >= pilhasJogadorLocal.length + pilhasJogadorRemoto.length)
                return false;
            // Pile numbers here are 0 to 5. The local player may discard only their own piles 0 to
            // 2, and other players' requests are accepted as given.
            if(nomeJogadorLocal.equals(jogadaP.getNomeJogador())){
                if(jogadaP.getnPilha() >= 3)
                    return false;
                else
                    return true;
            }
            else
                return true; // TÁ CERTO POIS NÃO É O JOGADOR
    }

    //RECALCULA A PILHA DO JOGADOR ESPECIFICADO
    private void recalculaPilha(int nPilha){
        if(nPilha <= 3 ){
            // Rebuilds the total from the top card down, as addCarta built it. 11 and 12 count
            // nothing, a joker doubles all under it, and each run of 13s raises the multiplier:
            // the next card adds numero once, and the k-th 13 above it k times numero more.
            // Example bottom to top [5, 13, 7]: 7, then 5 + 5, for a total of 17.
            pilhasJogadorLocal[nPilha-1].setTotal(0);
            int nReis  = 1;
            int fator = 1;
            int tam = pilhasJogadorLocal[nPilha-1].getPilha().size()-1;
            for(int i = tam; i >= 0; i --){
                Carta c = pilhasJogadorLocal[nPilha-1].getPilha().get(i);
                if(c.getNumero() >= 53)
                    fator *= 2;
                else if(c.getNumero() != 12 && c.getNumero() !=11 ){
                    if(c.getNumero() == 13)
                        nReis ++;
                    else {
                        //NÃO É 13 AGORA VEJA SE HÁ 13 ACUMULADOS ACIMA DELA
                            if(nReis > 1){
                            pilhasJogadorLocal[nPilha-1].setTotal(pilhasJogadorLocal[nPilha-1].getTotal() + c.getNumero() * (nReis * (nReis - 1) / 2) * fator);
                            nReis = 1;
                        }

                            pilhasJogadorLocal[nPilha-1].setTotal(pilhasJogadorLocal[nPilha-1].getTotal() + c.getNumero() * fator);
                    }
                }
            }

        }
// É A PILHA DO JOGADOR REMOTO
        else{
            // Same rule as the local branch.
            pilhasJogadorRemoto[nPilha-4].setTotal(0);
            int nReis  = 1;
            int fator = 1;
            int tam = pilhasJogadorRemoto[nPilha-4].getPilha().size()-1;
            for(int i = tam; i >= 0; i --){
                Carta c = pilhasJogadorRemoto[nPilha-4].getPilha().get(i);
                if(c.getNumero() >= 53)
                    fator *= 2;
                else if(c.getNumero() != 12 && c.getNumero() !=11 ){
                    if(c.getNumero() == 13)
                        nReis ++;
                    else {
                        //NÃO É 13 AGORA VEJA SE HÁ 13 ACUMULADOS ACIMA DELA
                        if(nReis > 1){
                            pilhasJogadorRemoto[nPilha-4].setTotal(pilhasJogadorRemoto[nPilha-4].getTotal() + c.getNumero() * (nReis * (nReis - 1) / 2) * fator);
                            nReis = 1;
                        }
                        pilhasJogadorRemoto[nPilha-4].setTotal(pilhasJogadorRemoto[nPilha-4].getTotal() + c.getNumero() * fator);
                    }
                }
            }
        }

    }
}
