package com.ixralix.yizhipin.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.db.ChatMessageDao;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** A seeker writes to a company (logged in elsewhere) from a job, and gets the answer. */
public class ChatTest extends ChatTestBase {

    private static final String HELLO = "您好，我想应聘中国舞老师\uD83D\uDE00";

    @Test
    public void seekerAndCompanyExchangeMessages() throws Exception {
        signIn("13800000004", true);
        Other company = other("13800000002");
        // as JobDetailActivity opens it: no linkup yet (-1), the job's poster and company
        ChatActivity chat = chat(-1, "李老师", "yzp2", 2, "yzp4", 4, 2, 2, "中国舞老师");
        View screen = chat.getWindow().getDecorView();

        ((EditText) chat.findViewById(R.id.kj_chat_edit)).setText("您好，我想应聘中国舞老师");
        // a smiley from the face panel goes into the text
        click(chat.findViewById(R.id.kj_chat_face_btn));
        clickItem((GridView) chat.findViewById(R.id.kj_chat_grid), 0);
        click(chat.findViewById(R.id.kj_chat_send));
        waitFor("own message shown", () -> shows(screen, HELLO));

        JSONObject got = imReceive(company, HELLO);
        assertEquals("yzp4", got.getString("from"));
        assertEquals("4", got.getJSONObject("attrs").getString("userId"));
        // the first message made the linkup: the company's message list has the seeker and the job
        String linkups = linkups(company.token);
        assertTrue(linkups, linkups.contains("陈静") && linkups.contains("中国舞老师"));

        imSend(company, "yzp4", "欢迎，明天来试课吧", null);
        waitFor("answer shown", () -> shows(screen, "欢迎，明天来试课吧"));
        // a picture from a face folder of the panel reaches the company as well
        File face = new File(chat.getCacheDir(), "faces/smile.png");
        face.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(face)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((KJChatKeyboard) chat.findViewById(R.id.chat_msg_input_box)).setFaceData(Collections.singletonList(face.getParent()));
        click(((ViewGroup) chat.findViewById(R.id.kj_chat_tabs)).getChildAt(1));
        GridView faces = chat.findViewById(R.id.kj_chat_grid);
        waitFor("face cell", () -> faces.getChildCount() > 0);
        // the picture itself does not load under the test runner, so its cell is tapped through the grid
        faces.performItemClick(faces.getChildAt(0), 0, 0);
        imReceive(company, face.getAbsolutePath());
        // both are kept in the chat history database
        ChatMessageDao dao = MyApplication.getInstance().getDaoSession().getChatMessageDao();
        for (String text : new String[]{HELLO, "欢迎，明天来试课吧"}) {
            assertEquals(1, dao.queryBuilder().where(ChatMessageDao.Properties.EmMessageContent.eq(text)).count());
        }
    }
}
