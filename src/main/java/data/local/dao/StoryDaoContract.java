package data.local.dao;

import A1.q_2;
import E1.d_2;

import java.util.ArrayList;

import model.StoryEntity;

import repository.StoryDeleteContinuation;
import repository.StoryListContinuation;

/**
 * DAO interface for the stories table.
 */
public interface StoryDaoContract {
    /**
     * Each method returns an Object paired with a continuation, the suspend-style signature the
     * caller awaits.
     */
    Object getStoryById(String storyId, StoryLookupContinuation continuation);

    Object insertStories(ArrayList stories, d_2 continuation);

    Object deleteStoryById(String storyId, StoryDeleteContinuation continuation);

    Object upsertStory(StoryEntity story, d_2<? super q_2> continuation);

    Object getAllStories(StoryListContinuation continuation);

    /**
     * Runs the delete-by-adapter work inside one transaction, as RunInTransactionCallable shows.
     */
    Object runInTransactionBlock(DaoContinuation continuation);
}
