/*
 * Inflates or wraps the comments screen layout and exposes five required child views as public
 * final fields, so callers skip their own lookups. inflate builds the view tree, attaches it to
 * the parent if asked, and passes the root to bind. bind looks up each child by ID in a fixed
 * order. It either returns an instance with every field non-null or throws NullPointerException
 * naming the first ID it could not find. An instance holds no other state and never changes after
 * it is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvitia.formandroid.widget.MentionsEditTextID;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * R.layout.fragment_comments
 */
public final class CommentsBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView bttnCommentsPostComment;

    public final View commentBox;

    public final MentionsEditTextID inputCommentsCommentBox;

    public final RecyclerView recyclerCommentsCommentsList;

    public final RecyclerView recyclerCommentsTagsList;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private CommentsBinding(ConstraintLayout root, TextView postComment,
            View commentBox, MentionsEditTextID commentInput,
            RecyclerView commentsList, RecyclerView tagsList) {
        this.root = root;
        this.bttnCommentsPostComment = postComment;
        this.commentBox = commentBox;
        this.inputCommentsCommentBox = commentInput;
        this.recyclerCommentsCommentsList = commentsList;
        this.recyclerCommentsTagsList = tagsList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static CommentsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards, so parent still
        // supplies layout params. When attachToParent is true, parent must be non-null or addView
        // throws NullPointerException.
        View root = inflater.inflate(LayoutIds.fragment_comments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommentsBinding bind(View rootView) {
        // Set just before each lookup, so when a lookup returns null, id still names the view that
        // was missing and the code after the block can report it.
        int id;
        // Each failed null check leaves this labeled block with break. Only the innermost branch,
        // reached when all five views exist, returns.
        missingId:
        {
            id = ViewIds.bttn_comments_postComment;
            TextView postComment = ViewBindings.findChildViewById(rootView, id);
            if (postComment != null) {
                id = ViewIds.container_comments_commentBox;
                View commentBox = ViewBindings.findChildViewById(rootView, id);
                if (commentBox != null) {
                    id = ViewIds.input_comments_commentBox;
                    MentionsEditTextID commentInput = ViewBindings.findChildViewById(rootView, id);
                    if (commentInput != null) {
                        id = ViewIds.recycler_comments_commentsList;
                        RecyclerView commentsList = ViewBindings.findChildViewById(rootView, id);
                        if (commentsList != null) {
                            id = ViewIds.recycler_comments_tagsList;
                            RecyclerView tagsList = ViewBindings.findChildViewById(rootView, id);
                            if (tagsList != null) {
                                // The cast throws ClassCastException if rootView is not a
                                // ConstraintLayout, even after every child was found.
                                return new CommentsBinding((ConstraintLayout) rootView, postComment, commentBox, commentInput, commentsList, tagsList);
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Example: if postComment is found but the container lookup returns null, id is still
        // ViewIds.container_comments_commentBox, and the exception message ends with that
        // resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
