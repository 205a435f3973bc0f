/*
 * Reuses byte segments so that buffers can avoid new allocations: take hands out a pooled or fresh
 * segment, and recycle returns a detached one. Each bucket is a singly linked stack whose head's
 * limit holds the bucket's total pooled bytes. Both methods claim a bucket by swapping in the
 * marker, change the list, then publish the new head with set. A thread that finds the marker
 * allocates or drops a segment rather than waiting.
 */
package streams;

import java.util.concurrent.atomic.AtomicReference;

// Pools freed segments in buckets picked by thread id; EMPTY_SEGMENT marks a bucket that is in use.
public final class SegmentPool {
   public static final Segment EMPTY_SEGMENT = new Segment(new byte[0], 0, 0, false, false);
   public static final int HASH_BUCKET_COUNT;
   public static final AtomicReference<Segment>[] hashBuckets;

   public static final Segment take() {
      // HASH_BUCKET_COUNT is a power of two, so masking equals the remainder; with 8 buckets,
      // thread 13 maps to 13 & 7 = 5.
      AtomicReference<Segment> bucket = hashBuckets[(int)((long)(Thread.currentThread().getId() & (long)(HASH_BUCKET_COUNT - 1)))];
      Segment empty = EMPTY_SEGMENT;
      Segment segment = bucket.getAndSet(empty);
      // Another thread holds this bucket, so a new segment is allocated and the bucket is left
      // alone.
      if (segment == empty) {
         segment = new Segment();
      } else if (segment == null) {
         // The bucket was empty; restoring null releases the claim.
         bucket.set(null);
         segment = new Segment();
      } else {
         // Publishing next both pops the head and releases the claim.
         bucket.set(segment.next);
         segment.next = null;
         // In the pool, limit held the running byte total, so it is reset before the segment holds
         // data.
         segment.limit = 0;
      }

      return segment;
   }

   public static final void recycle(Segment segment) {
      // Only a segment linked to no other segment may be pooled; otherwise the requirement fails
      // below.
      if (segment.next == null && segment.prev == null) {
         // Shared segments are not pooled and are simply let go.
         if (!segment.shared) {
            AtomicReference<Segment> bucket = hashBuckets[(int)((long)(Thread.currentThread().getId() & (long)(HASH_BUCKET_COUNT - 1)))];
            Segment empty = EMPTY_SEGMENT;
            Segment first = bucket.getAndSet(empty);
            // The bucket is busy, so the segment is dropped.
            if (first == empty) {
               return;
            }

            int byteCount;
            if (first != null) {
               byteCount = first.limit;
            } else {
               byteCount = 0;
            }

            // Caps a bucket at 65536 bytes, which is eight pushes of 8192. A full bucket gets its
            // list back and the segment is dropped.
            if (byteCount >= 65536) {
               bucket.set(first);
               return;
            }

            segment.next = first;
            segment.pos = 0;
            // Makes the new head carry the running total; pushing onto a head showing 16384 gives
            // 24576.
            segment.limit = byteCount + 8192;
            bucket.set(segment);
         }

      } else {
         throw new IllegalArgumentException("Failed requirement.".toString());
      }
   }

   static {
      // Rounds processors times 2 minus 1 down to a power of two: 4 cores give highestOneBit(7) =
      // 4 buckets, and 1 core gives 1.
      int count = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
      HASH_BUCKET_COUNT = count;
      AtomicReference[] buckets = new AtomicReference[count];

      for(count = 0; count < HASH_BUCKET_COUNT; ++count) {
         AtomicReference bucket = new AtomicReference();
         buckets[count] = bucket;
      }

      hashBuckets = buckets;
   }
}
