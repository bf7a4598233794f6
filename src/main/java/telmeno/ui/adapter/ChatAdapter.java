/*
 * Renders a feedback conversation as a list, one chat_item row per Chats entry. Each row shows the
 * formatted creation time, then uses the entry's direction to choose a bubble. The right bubble is
 * used for direction 0 (remote file) and direction 2 (local file), and the left bubble for
 * direction 1, which also shows the after-sales employee number. Images are either fetched with
 * Glide from a fixed upload prefix plus the entry's file name, or decoded from a device path with
 * BitmapFactory. Tapping either image passes the bitmap or the built URL to showImage or
 * showFileUrl.
 */
package telmeno.ui.adapter;

import telmeno.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.dal.BeanHelpMessageInfoGetFeedback;
import telmeno.widget.util.TimeFormatUtil;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class ChatAdapter extends BaseAdapter {
    private ArrayList<BeanHelpMessageInfoGetFeedback.Data.Chats> chats;
    private Context context;
    public ChatAdapter(Context context) {
        this.context=context;
    }
    /**
     * Stores the list by reference and redraws. It must be called before the adapter is attached,
     * because getCount and getView read chats without a null check.
     */
    public void setChats(ArrayList<BeanHelpMessageInfoGetFeedback.Data.Chats> chats){
        this.chats=chats;
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return this.chats.size();
    }

    @Override
    public Object getItem(int position) {
        return this.chats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ChatViewHolder chatViewHolder;
        if(convertView==null){
            convertView= LayoutInflater.from(this.context).inflate(R.layout.chat_item,parent,false);
            chatViewHolder=new ChatViewHolder(convertView);
            convertView.setTag(chatViewHolder);
        }else {
            chatViewHolder= (ChatViewHolder) convertView.getTag();
        }
        chatViewHolder.timeText.setText(TimeFormatUtil.formatDateTime(this.chats.get(position).getCreateTime()));
        // Direction values other than 0, 1 and 2 match no case, so the bubbles and images keep
        // whatever the recycled view last showed, and only the time text is refreshed.
        switch (this.chats.get(position).getDirection()){
            case 0:
                chatViewHolder.rightBubble.setVisibility(View.VISIBLE);
                chatViewHolder.leftBubble.setVisibility(View.GONE);
                chatViewHolder.topText.setVisibility(View.GONE);
                // An empty content string marks an image message: the text view is hidden and the
                // files value is appended directly to the upload prefix to load the image.
                if(this.chats.get(position).getContent().equals("")){
                    chatViewHolder.contentText.setVisibility(View.GONE);
                    chatViewHolder.imageView.setVisibility(View.VISIBLE);
                    Glide.with(this.context).load("http://www.feedback-host.example:8080/upload/feedback/"+this.chats.get(position).getFiles()).into(chatViewHolder.imageView);
                }else {
                    chatViewHolder.contentText.setVisibility(View.VISIBLE);
                    chatViewHolder.contentText.setText(this.chats.get(position).getContent());
                    chatViewHolder.imageView.setVisibility(View.GONE);
                }
                break;
            case 1:
                chatViewHolder.rightBubble.setVisibility(View.GONE);
                chatViewHolder.leftBubble.setVisibility(View.VISIBLE);
                // Roles 0, 1 and 2 all show the employee number as text; any other role leaves the
                // employee text as the recycled row had it.
                switch (this.chats.get(position).getAfterSalesRole()){
                    case 0:
                        chatViewHolder.employeeText.setText(""+this.chats.get(position).getAfterSalesEmployeeNo());
                        break;
                    case 1:
                        chatViewHolder.employeeText.setText(""+this.chats.get(position).getAfterSalesEmployeeNo());
                        break;
                    case 2:
                        chatViewHolder.employeeText.setText(""+this.chats.get(position).getAfterSalesEmployeeNo());
                        break;
                }
                // In the left bubble, text and image are independent, so a row may show text, an
                // image, both or neither, depending on which of content and files is non-empty.
                if(this.chats.get(position).getContent().equals("")){
                    chatViewHolder.rightContentText.setVisibility(View.GONE);
                }else {
                    chatViewHolder.rightContentText.setVisibility(View.VISIBLE);
                    chatViewHolder.rightContentText.setText(this.chats.get(position).getContent());
                }
                if(this.chats.get(position).getFiles().equals("")){
                    chatViewHolder.fileImage.setVisibility(View.GONE);
                }else {
                    chatViewHolder.fileImage.setVisibility(View.VISIBLE);
                    Glide.with(this.context).load("http://www.feedback-host.example:8080/upload/feedback/"+this.chats.get(position).getFiles()).into(chatViewHolder.fileImage);
                }
                break;
            // In this case files holds a path on the device; the image is decoded from disk each
            // time the row is bound.
            case 2:
                // Image taken from a local file path
                chatViewHolder.rightBubble.setVisibility(View.VISIBLE);
                chatViewHolder.leftBubble.setVisibility(View.GONE);
                chatViewHolder.topText.setVisibility(View.GONE);
                chatViewHolder.contentText.setVisibility(View.GONE);
                chatViewHolder.imageView.setVisibility(View.VISIBLE);
                File file=new File(this.chats.get(position).getFiles());
                // If the file is missing, setImageBitmap is skipped and the image view keeps
                // whatever a recycled row put there.
                if(file.exists()){
                    Bitmap bitmap= BitmapFactory.decodeFile(this.chats.get(position).getFiles());
                    chatViewHolder.imageView.setImageBitmap(bitmap);
                }
                break;
        }
        // A new listener replaces the previous one on every bind, so a recycled view always acts
        // for its current position.
        chatViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Local entries are decoded again at click time and shown only if the file still
                // exists; every other direction passes the remote URL built from files instead.
                if(chats.get(position).getDirection()==2){
                    File file=new File(chats.get(position).getFiles());
                    if(file.exists()){
                        Bitmap bitmap= BitmapFactory.decodeFile(chats.get(position).getFiles());
                        showImage(bitmap);
                    }
                }else {
                    showFileUrl("http://www.feedback-host.example:8080/upload/feedback/"+chats.get(position).getFiles());
                }
            }
        });
        // The left-bubble image gets the same branching on direction as imageView.
        chatViewHolder.fileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(chats.get(position).getDirection()==2){
                    File file=new File(chats.get(position).getFiles());
                    if(file.exists()){
                        Bitmap bitmap= BitmapFactory.decodeFile(chats.get(position).getFiles());
                        showImage(bitmap);
                    }
                }else {
                    showFileUrl("http://www.feedback-host.example:8080/upload/feedback/"+chats.get(position).getFiles());
                }
            }
        });
        return convertView;
    }
    /**
     * Holds the row's child views, found once per inflated layout, so rebinding a recycled row
     * needs no further lookups.
     */
    class ChatViewHolder{
        private TextView timeText;
        private RelativeLayout leftBubble,rightBubble;
        private TextView topText,contentText,employeeText,rightContentText;
        private ImageView fileImage,imageView;
        public ChatViewHolder(View view){
            timeText=view.findViewById(R.id.chat_item_date_time_text);
            leftBubble=view.findViewById(R.id.chat_item_left_bubble_layout);
            rightBubble=view.findViewById(R.id.chat_item_right_bubble_layout);
            topText=view.findViewById(R.id.chat_item_content_top_text);
            contentText=view.findViewById(R.id.chat_item_content_bottom_text);
            employeeText=view.findViewById(R.id.chat_item_employee_text);
            rightContentText=view.findViewById(R.id.chat_item_content_bottom_text2);
            fileImage=view.findViewById(R.id.chat_item_file_image2);
            imageView=view.findViewById(R.id.chat_item_file_image);
        }
    }
    private void showFileUrl(String url){

    }
    private void showImage(Bitmap bitmap){

    }
}
