/*
 * Runs on a worker thread to turn one server response, already held in UtilProcessAPI's static
 * fields, into game state. It reads the master_update_date array and the result object from that
 * response, then dispatches on UtilProcessAPI.m_api_id to one process handler, which gets the
 * parsed result and may change UtilProcessAPI.message_what. All shared state (m_api_id,
 * message_what, m_msg_id, bbwis, bb) is static on UtilProcessAPI, so m_api_id and the response
 * data must be in place before run starts. After dispatch it closes the response stream, clears
 * the buffer and reports the result code. A NullPointerException while parsing instead reports a
 * connection error and skips that cleanup.
 */
package com.vellafen.digimon_crusader.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * API 응답 처리 스레드
 */
class ApiResponseProcessor implements Runnable {

    /**
     * Result code that comes with the response. It is passed to processRegistName and reportResult
     * as is, and replaced by "F999" only in the two connection-error reports when it is null.
     */
    private final String strResultCode;
    /**
     * Session ID applied through SetSessionID before the handler runs, but only for LOGIN,
     * RELOGIN, MOVESTANDBY and the three BNID_ ids.
     */
    private final String strSessionID;

    ApiResponseProcessor(String strResultCode, String strSessionID) {
        this.strResultCode = strResultCode;
        this.strSessionID = strSessionID;
    }

    @Override
    public void run() {
        // Stays null when the node is absent or malformed; every later use checks it for null and
        // for length before touching it.
        JSONArray jMaster = null;
        try {
            // A null string here is allowed and just leaves jMaster null; only a
            // NullPointerException thrown out of the read or the parse counts as a connection
            // error.
            String strMaster = UtilProcessAPI.getNJSONNodeToStringStream("master_update_date");
            if(strMaster != null) {
                jMaster = new JSONArray(strMaster);
            }
        } catch (JSONException e1) {
            // Malformed master data is logged and ignored, so processing goes on with jMaster null
            // and no master list is saved or updated.
            e1.printStackTrace();
        } catch (NullPointerException e2) {
            // Reports the failure through the login-fail path with the pending message id, the
            // connection-error ordinal and 0, falling back to "F999" when the response carried no
            // result code.
            UtilProcessAPI.message_what = UtilProcessAPI$UtilAPIResultCode.eAPI_ConnectionError;
            UtilProcessAPI.SetLoginFailwithMessage(UtilProcessAPI.m_msg_id, UtilProcessAPI.message_what.ordinal(), 0,
                    strResultCode != null ? strResultCode : "F999");
            // Returning here skips the switch, the stream and buffer cleanup and reportResult, so
            // the failure message is the only report for this response.
            return;
        }

        // Only these three ids save the master list here; GETMASTERDIFF applies jMaster its own
        // way in its case below, and every other id ignores it.
        if (UtilProcessAPI.m_api_id == UtilProcessAPI$UtilAPIEnums.LOGIN || UtilProcessAPI.m_api_id == UtilProcessAPI$UtilAPIEnums.FRIENDAPPROVELIST
                || UtilProcessAPI.m_api_id == UtilProcessAPI$UtilAPIEnums.SHOPCHECK) {
            //마스터 데이터 저장
            if (jMaster != null && jMaster.length() != 0) {
                UtilProcessAPI.setMasterTableResultList(jMaster);
            }
        }

        // Also stays null when the result node fails to parse with a JSONException; handlers
        // receive it as is.
        JSONObject jms = null;

        /**
         * GETMASTERDIFF / BNID_MOVESTANDBY 는 result 필드를 파싱하지 않고
         * jms(JSONObject) 값을 null 로 둔다.
         */
        try {
            if (UtilProcessAPI.m_api_id == UtilProcessAPI$UtilAPIEnums.GETMASTERDIFF
                    || UtilProcessAPI.m_api_id == UtilProcessAPI$UtilAPIEnums.BNID_MOVESTANDBY) {
                jms = null;
            } else {
                // Every id other than the two above must have a result node. A JSONException
                // leaves jms null and the handler still runs with null, while a
                // NullPointerException aborts just like the master read.
                jms = new JSONObject(UtilProcessAPI.getNJSONNodeToStringStream("result"));
                UtilMvLog.d("UtilProcessAPI", "result : " + jms.toString());
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (NullPointerException e2) {
            UtilProcessAPI.message_what = UtilProcessAPI$UtilAPIResultCode.eAPI_ConnectionError;
            UtilProcessAPI.SetLoginFailwithMessage(UtilProcessAPI.m_msg_id, UtilProcessAPI.message_what.ordinal(), 0,
                    strResultCode != null ? strResultCode : "F999");
            return;
        }

        UtilMvLog.d("UtilProcessAPI", "process start");
        // Each case calls exactly one handler. Ids with no case fall to default and only get the
        // cleanup and the report below.
        switch (UtilProcessAPI.m_api_id) {
            //ログイン
            case LOGIN:
                UtilProcessAPI.SetSessionID(strSessionID);
                // When login processing returns false, message_what is overwritten with E200,
                // whatever the handler set it to.
                if (!UtilProcessAPI.processLoginAPI(jms)) {
                    UtilProcessAPI.message_what = UtilProcessAPI$UtilAPIResultCode.eAPI_CommonResult_E200;
                }
                break;
            //ログインボーナス
            case LOGINBONUS:
                UtilProcessAPI.processLoginBonus(jms, UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000);
                break;
            //ギフトリスト
            case GIFTLIST:
                //ギフト一覧を処理する
                UtilProcessAPI.processGiftList(jms, UtilProcessAPI.message_what);
                break;
            case GIFTGET:
            case GIFTGETALL:
                //ギフト取得関係(ギフト取得、ギフト一括取得)
                UtilProcessAPI.processGiftGet(jms, UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000);
                break;
            //友人リスト
            case FRIENDLIST:
                UtilProcessAPI.processFriendList(jms);
                break;
            //フレンド削除
            case FRIENDDELETE:
                UtilProcessAPI.processFriendDelete(jms);
                break;
            //フレンド検索
            case FRIENDSEARCH:
                UtilProcessAPI.processFriendSearch(jms, UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000);
                break;
            //フレンド申請
            case FRIENDAPPLY:
                UtilProcessAPI.processFriendApply(jms);
                break;
            case FRIENDAPPROVELIST:
                UtilProcessAPI.processFriendApproveList(jms);
                break;
            case FRIENDAPPROVE:
                UtilProcessAPI.processFriendApprove(jms);
                break;
            //カード情報
            case CARDDECKEDIT:
                UtilProcessAPI.processCardDeckEdit(jms);
                break;
            case CARDSELL:
                UtilProcessAPI.processCardSell(jms, 1);
                break;
            case CARDBOOKLIST:
                UtilProcessAPI.processCardBookList(jms);
                break;
            case CARDUNION:
                UtilProcessAPI.processCardUnion(jms, 1);
                break;
            case CARDEVOLUTIONUNION:
                UtilProcessAPI.processCardEvolutionUnion(jms, 1);
                break;
            case CARDLIST:
                UtilProcessAPI.processCardList(jms, 1);
                break;
            case CARD_EXCEED_LIMIT:
                UtilProcessAPI.processCardExceedLimitUnion(jms, 1);
                break;
            case CARD_EXCEED_LIMIT_PREVIEW:
                UtilProcessAPI.processCardExceedLimitUnionPreview(jms, 1);
                break;
            case INFOCAMPAIGN:
                UtilProcessAPI.processCampaign(jms, UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000);
                break;
            //ガシャ関係
            case GASHALIST:
                UtilProcessAPI.processGashaList(jms);
                break;
            case GASHABUY:
                UtilProcessAPI.processGashaBuy(jms);
                break;
            case RESETBOXGASHA:
                UtilProcessAPI.processResetBoxGasha(jms);
                break;
            //ショップ
            case SHOPLIST:
                UtilProcessAPI.processShopList(jms);
                break;
            case SHOPBUY:
                UtilProcessAPI.processShopBuy(jms);
                break;
            case SHOPMULTIBUY:
                UtilProcessAPI.processShopMultiBuy(jms);
                break;
            //課金関係
            case SHOPCHARGE:
                UtilProcessAPI.processShopCharge(jms, UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000);
                break;
            //ユーザーの名前を登録する
            case REGISTNAME:
                UtilProcessAPI.processRegistName(jms, strResultCode);
                break;
            case TUTORIALCOMPLETE:
                UtilProcessAPI.processTutorialComplete(jms, UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000);
                break;
            case REGISTTUTORIALSTEP:
                UtilProcessAPI.processRegistTutorialStep(jms, UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000);
                break;
            case ITEMUSE:
                UtilProcessAPI.processItemUse(jms, UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000);
                break;
            case ITEMSELL:
                UtilProcessAPI.processItemSell(jms, UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000);
                break;
            case QUESTPROGRESS:
                UtilProcessAPI.processQuestProgress(jms);
                break;
            case QUESTSTART:
                UtilProcessAPI.processQuestStart(jms);
                break;
            case QUESTEND:
                UtilProcessAPI.processQuestEnd(jms);
                break;
            case QUESTCONTINUE:
                UtilProcessAPI.processQuestContinue(jms, UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000);
                break;
            case QUESTCONTINUELIQUIDATION:
                UtilProcessAPI.processQuestContinueLiquidation(jms, UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000);
                break;
            case QUESTINSTANTRECOVERY:
                UtilProcessAPI.processQuestInstantRecovery(jms, UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000);
                break;
            case QUESTGIVEUP:
                UtilProcessAPI.processQuestGiveUp(jms);
                break;
            case GETMASTERDIFF:
                UtilMvLog.d("", "in GETMASTERDIFF");
                // GETMASTERDIFF never parses result, so the diff handler always gets a null jms;
                // its boolean return decides whether the master update below runs.
                boolean iRet = UtilProcessAPI.processMasterTableDiff(jms, UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000);
                // The update runs only when the diff succeeded and a non-empty array was parsed;
                // for example an empty array [] or a false return skips
                // setMasterTableResultUpdate.
                if (jMaster != null && jMaster.length() != 0 && iRet) {
                    UtilProcessAPI.setMasterTableResultUpdate(jMaster);
                }
                break;
            case MOVESTANDBY:
                // The MOVESTANDBY handler takes only the success code, so the result parsed for it
                // is not passed on.
                UtilProcessAPI.SetSessionID(strSessionID);
                UtilProcessAPI.processMoveStandBy(UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000);
                break;
            case FRIENDSEARCH2:
                UtilProcessAPI.processFriendSearch2(jms);
                break;
            case SHOPCHECK:
                UtilProcessAPI.processShopCheck(jms, 1);
                break;
            case PRECHECKSHOPCHECK:
                UtilProcessAPI.processPreCheckShopCheck(jms, 1);
                break;
            case RELOGIN:
                UtilProcessAPI.SetSessionID(strSessionID);
                // Same rule as LOGIN: a false return from relogin processing forces message_what
                // to E200.
                if (!UtilProcessAPI.processReLoginAPI(jms)) {
                    UtilProcessAPI.message_what = UtilProcessAPI$UtilAPIResultCode.eAPI_CommonResult_E200;
                }
                break;
            case GETAPPENDFILES:
                UtilProcessAPI.processGetAppendFiles(jms, UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000);
                break;
            case RANKINGLIST:
                UtilProcessAPI.processRankingList(jms, UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000);
                break;
            case RAREBOSSEVENT_PROGRESS:
                UtilMvLog.d("UtilProcessAPI", "devTest RAREBOSSEVENT_PROGRENSS");
                UtilProcessAPI.processRareBossEventProgress(jms, UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000);
                break;
            case RAREBOSSEVENT_START:
                UtilMvLog.d("UtilProcessAPI", "devTest RAREBOSSEVENT_START");
                UtilProcessAPI.processRareBossEventStart(jms, UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000);
                break;
            case RAREBOSSEVENT_END:
                UtilMvLog.d("UtilProcessAPI", "devTest RAREBOSSEVENT_END");
                UtilProcessAPI.processRareBossEventEnd(jms, UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000);
                break;
            case RAREBOSSEVENT_GIVEUP:
                UtilMvLog.d("UtilProcessAPI", "devTest RAREBOSSEVENT_GIVEUP");
                UtilProcessAPI.processRareBossEventGiveUp(jms, UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000);
                break;
            case BNID_MOVESTANDBY:
                UtilProcessAPI.SetSessionID(strSessionID);
                // BNID_MOVESTANDBY skipped result parsing above, so its handler takes only the
                // success code.
                UtilProcessAPI.processBnidMoveStandBy(UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000);
                break;
            case BNID_MEMBERDESCRIBE:
                UtilProcessAPI.SetSessionID(strSessionID);
                UtilProcessAPI.processBnidMemberDescribe(jms, UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000);
                break;
            case BNID_MEMBERRESIGNE:
                UtilProcessAPI.SetSessionID(strSessionID);
                // Like BNID_MOVESTANDBY, resign processing gets no parsed result, only the session
                // ID set just before and the success code.
                UtilProcessAPI.processBnidMemberResign(UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000);
                break;
            case BATTLEMATCHLIST:
                UtilProcessAPI.processBattleMatchList(jms);
                break;
            case BATTLEMATCHRESET:
                UtilProcessAPI.processBattleMatchReset(jms);
                break;
            case BATTLESTART:
                // BATTLESTART is the only handler given the success code as an int ordinal rather
                // than as the enum value.
                UtilProcessAPI.processBattleStart(jms, UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000.ordinal());
                break;
            case BATTLESAVE:
                UtilProcessAPI.processBattleSave(jms);
                break;
            case BATTLEEND:
                UtilProcessAPI.processBattleEnd(jms);
                break;
            case BATTLEGIVEUP:
                UtilProcessAPI.processBattleGiveUp(jms);
                break;
            default:
                break;
        }
        // Cleanup runs for every id that reaches this point, default included; close errors are
        // swallowed so a failed close cannot stop the result report.
        if (UtilProcessAPI.bbwis != null) {
            try {
                UtilProcessAPI.bbwis.close();
            } catch (Exception e) {

            }
        }
        // Set to null even when close threw, so the static field never keeps a stream this run has
        // already tried to close.
        UtilProcessAPI.bbwis = null;
        // Clears the shared response buffer before the result is reported.
        UtilProcessAPI.bb.clear();
        // Unlike the connection-error paths, the raw result code is passed here, with no "F999"
        // fallback when it is null.
        UtilProcessAPI.reportResult(strResultCode);

        // Asks the JVM for a garbage collection after the response stream and buffer are released;
        // the JVM is free to ignore the request.
        System.gc();
    }
}
